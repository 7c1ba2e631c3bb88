/*
 * Three static helpers for layout code that share no state with each other. One builds an af.c_2
 * node, one maps a GuideBase state to one of the static config DEFAULT objects, and one turns a
 * coordinates object's bounds into a rectangle from two separately mapped corners. The config
 * mapping writes into those static DEFAULT objects.
 */
package app.util3;

import app.ui.config.BlankConfig;
import app.ui.config.ListConfigLeft;
import app.ui.config.ListConfigRight;
import app.ui.config.NoIconConfig;
import app.ui.config.NoIconHiddenConfig;
import app.ui.config.PlainConfig;
import app.ui.config.SwitchConfig;
import app.tutorial2.EmptyStateA;
import app.tutorial2.EmptyStateB;
import app.tutorial2.EmptyStateC;
import app.tutorial2.GuideBase;
import app.tutorial2.SimpleFlagStateA;
import app.tutorial2.SimpleFlagStateB;
import app.tutorial2.SimpleFlagStateC;
import app.tutorial2.SimpleFlagStateD;
import app.tutorial2.SimpleFlagStateE;

public abstract class LayoutHelpers {
   /**
    * Always passes false as the third constructor argument.
    */
   public static final af.c_2 createLayoutNode(C.k context, ef.b_2 owner) {
      return new af.c_2(context, owner, false);
   }

   /**
    * Each branch returns the class's static DEFAULT object, not a new one. The isExpanded written
    * in the first five branches therefore changes that object for every holder of it, and the last
    * three branches ignore expanded. Example: two SimpleFlagStateA calls, with true then false,
    * leave NoIconHiddenConfig.DEFAULT.isExpanded false.
    */
   public static final ScanGalleryArgs toViewConfigMode(GuideBase viewConfig, boolean expanded) {
      Object mode;
      if (viewConfig instanceof SimpleFlagStateA) {
         mode = NoIconHiddenConfig.DEFAULT;
         ((NoIconHiddenConfig)mode).isExpanded = expanded;
      } else if (viewConfig instanceof SimpleFlagStateE) {
         mode = NoIconHiddenConfig.DEFAULT;
         ((NoIconHiddenConfig)mode).isExpanded = expanded;
      } else if (viewConfig instanceof SimpleFlagStateB) {
         mode = BlankConfig.DEFAULT;
         ((BlankConfig)mode).isExpanded = expanded;
      } else if (viewConfig instanceof SimpleFlagStateD) {
         mode = PlainConfig.DEFAULT;
         ((PlainConfig)mode).isExpanded = expanded;
      } else if (viewConfig instanceof SimpleFlagStateC) {
         mode = SwitchConfig.DEFAULT;
         ((SwitchConfig)mode).isExpanded = expanded;
      } else if (viewConfig instanceof EmptyStateC) {
         mode = ListConfigRight.DEFAULT;
      } else if (viewConfig instanceof EmptyStateB) {
         mode = ListConfigLeft.DEFAULT;
      } else {
         // Any GuideBase not matched above ends in IllegalArgumentException, so a new subtype
         // needs its own branch.
         if (!(viewConfig instanceof EmptyStateA)) {
            throw new IllegalArgumentException("this viewConfig is not mapped");
         }

         mode = NoIconConfig.DEFAULT;
      }

      // The cast requires every DEFAULT chosen above to be a ScanGalleryArgs; otherwise it throws
      // ClassCastException.
      return (ScanGalleryArgs)mode;
   }

   public static final e1.d_2 getBoundingRect(v1.t_2 coordinates) {
      // Fields a and b of bounds form the first corner and c and d the second. Each corner is
      // packed with v4.h_2.a, mapped on its own through coordinates.D, and unpacked with e1.c_2.d
      // and e1.c_2.e into the new rectangle.
      e1.d_2 bounds = v1.a0_2.e(coordinates);
      long topLeft = coordinates.D(v4.h_2.a(bounds.a, bounds.b));
      long bottomRight = coordinates.D(v4.h_2.a(bounds.c, bounds.d));
      return new e1.d_2(e1.c_2.d(topLeft), e1.c_2.e(topLeft), e1.c_2.d(bottomRight), e1.c_2.e(bottomRight));
   }
}
