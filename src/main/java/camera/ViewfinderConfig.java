/*
 * Fixed viewfinder geometry and exposure limits, kept as static constants; the width and height
 * limits come from CiboulettePredictor's input size.
 */
package camera;

import labels.LabelHolder;

import vision.detect.CiboulettePredictor;
import vision.detection.ExposureRange;

public final class ViewfinderConfig implements ExposureRange {
   public static final ViewfinderConfig INSTANCE = new ViewfinderConfig();
   public static final int maxWidth;
   public static final int maxHeight;
   public static final float centerX;
   public static final float centerY;
   public static final float innerScaleX;
   public static final float innerScaleY;
   public static final float outerScaleX;
   public static final float outerScaleY;
   public static final float ratio;
   public static final float minExposure;
   public static final float maxExposure;

   /**
    * These instance getters read the static values, so INSTANCE can serve wherever an
    * ExposureRange is expected.
    */
   public final float getMaxExposure() {
      return maxExposure;
   }

   public final float getMinExposure() {
      return minExposure;
   }

   static {
      LabelHolder labels = CiboulettePredictor.iLabelHolder;
      maxWidth = CiboulettePredictor.inputWidth;
      maxHeight = CiboulettePredictor.inputHeight;
      centerX = 0.5F;
      centerY = 0.5F;
      innerScaleX = 0.51F;
      innerScaleY = 0.51F;
      outerScaleX = 0.82F;
      outerScaleY = 0.82F;
      ratio = 0.76F;
      // The exposure bounds run from -10 to 10, symmetric around zero.
      minExposure = -10.0F;
      maxExposure = 10.0F;
   }
}
