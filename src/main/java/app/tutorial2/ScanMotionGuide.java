/*
 * Builds the move list for a scan motion guide from the concrete subclass type. Each known
 * subclass maps to one MoveDirection and one value range, giving a DirectionalMove spanning the
 * range followed by one TimedMove per unit step. isPro comes from getScanType and feeds only the
 * DirectionalMove's reversed flag. Any other subclass throws UnreachableBranchException.
 */
package app.tutorial2;

import kotlin.collections.CollectionsKt;
import app.dental.ApplianceType;
import resources.cache.UnreachableBranchException;

import java.util.List;

public abstract class ScanMotionGuide extends StatefulGuide {
   public abstract ApplianceType getScanType();

   @Override
   public final List buildSteps() {
      // Only the ScanboxPro appliance type sets this, independent of the chosen direction's own
      // reversed value.
      boolean isPro = this.getScanType() == ApplianceType.ScanboxPro;

      MoveDirection direction;
      // Mapping: B goes centre to right, E centre to left, D left to centre, C centre to up, F
      // centre to down, A down to centre.
      if (this instanceof FlaggedPayloadB) {
         direction = MoveDirection.CenterToRight;
      } else if (this instanceof FlaggedPayloadE) {
         direction = MoveDirection.CenterToLeft;
      } else if (this instanceof FlaggedPayloadD) {
         direction = MoveDirection.LeftToCenter;
      } else if (this instanceof FlaggedPayloadC) {
         direction = MoveDirection.CenterToUp;
      } else if (this instanceof FlaggedPayloadF) {
         direction = MoveDirection.CenterToDown;
      } else {
         if (!(this instanceof FlaggedPayloadA)) {
            throw new UnreachableBranchException(false);
         }

         direction = MoveDirection.DownToCenter;
      }

      // This check only lets the six known types through and throws for anything else.
      if (this instanceof FlaggedPayloadE || this instanceof FlaggedPayloadD ||
            this instanceof FlaggedPayloadB) {
      } else if (this instanceof FlaggedPayloadA || this instanceof FlaggedPayloadF ||
            this instanceof FlaggedPayloadC) {
      } else {
         throw new UnreachableBranchException(false);
      }

      List steps;
      if (this instanceof FlaggedPayloadE || this instanceof FlaggedPayloadF) {
         // E and F span 2 to -2 in four unit steps: (2,1), (1,0), (0,-1), (-1,-2).
         steps = CollectionsKt.listOf(new MoveBase[]{new DirectionalMove(direction, 2.0F, -2.0F, isPro), new TimedMove(2.0F, 1.0F), new TimedMove(1.0F, 0.0F), new TimedMove(0.0F, -1.0F), new TimedMove(-1.0F, -2.0F)});
      } else if (this instanceof FlaggedPayloadC || this instanceof FlaggedPayloadB) {
         // C and B span 0 to 2 in two unit steps: (0,1) then (1,2).
         steps = CollectionsKt.listOf(new MoveBase[]{new DirectionalMove(direction, 0.0F, 2.0F, isPro), new TimedMove(0.0F, 1.0F), new TimedMove(1.0F, 2.0F)});
      } else {
         if (!(this instanceof FlaggedPayloadA || this instanceof FlaggedPayloadD)) {
            throw new UnreachableBranchException(false);
         }

         // A and D span -2 to 0 in two unit steps: (-2,-1) then (-1,0).
         steps = CollectionsKt.listOf(new MoveBase[]{new DirectionalMove(direction, -2.0F, 0.0F, isPro), new TimedMove(-2.0F, -1.0F), new TimedMove(-1.0F, 0.0F)});
      }

      return steps;
   }
}
