/*
 * Adjusts a surface color for elevation when the theme enables it. Only colors whose opaque form
 * equals the theme's keyColor change. Such a color is blended toward the color in blendMode by an
 * elevation-based fraction, optionally tinted with tintColor, and keeps the input's alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import app.util3.ColorAndMacUtils;

import app.dispatch6.ActionSetBuilder;

import app.colors.ColorBlending;

public final class ColorAdjuster {
   /**
    * round(5.1) is 5, the alpha given to the tint before compositing.
    */
   public static final int BLEND_LEVEL = (int)Math.round(5.1D);
   public final int blendMode;
   public final float density;
   public final boolean enabled;
   public final int keyColor;
   public final int tintColor;

   public ColorAdjuster(Context context) {
      this.enabled = ActionSetBuilder.resolveBooleanAttribute(2130969143, context, false);
      int color = ColorAndMacUtils.resolveThemeColor(context, 2130969142, 0);
      this.blendMode = color;
      color = ColorAndMacUtils.resolveThemeColor(context, 2130969141, 0);
      this.tintColor = color;
      color = ColorAndMacUtils.resolveThemeColor(context, 2130968989, 0);
      this.keyColor = color;
      this.density = context.getResources().getDisplayMetrics().density;
   }

   public final int adjustColor(float elevation, int color) {
      if (!this.enabled) {
         return color;
      } else if (ColorBlending.setAlpha(color, 255) != this.keyColor) {
         return color;
      } else {
         float density = this.density;
         float fraction = 0.0F;
         // Overlay strength grows logarithmically with the elevation in dp.
         if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
            // Example: elevation 8 at density 2 gives 4; log1p(4) is about 1.609, and times 4.5
            // plus 2 gives about 9.24, so fraction is about 0.092. The cap at 1 applies once the
            // log term passes 98/4.5, and a zero or negative input keeps fraction at 0.
            fraction = Math.min(((float)Math.log1p((double)(elevation / density)) * 4.5F + 2.0F) / 100.0F, 1.0F);
         }

         int alpha = Color.alpha(color);
         color = ColorAndMacUtils.blendColor(ColorBlending.setAlpha(color, 255), fraction, this.blendMode);
         if (fraction > 0.0F) {
            int tint = this.tintColor;
            if (tint != 0) {
               color = ColorBlending.composite(ColorBlending.setAlpha(tint, BLEND_LEVEL), color);
            }
         }

         return ColorBlending.setAlpha(color, alpha);
      }
   }
}
