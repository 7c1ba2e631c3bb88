/*
 * Holds a single constant Size of 2752 by 2064 pixels, named PREVIEW_SIZE.
 */
package camera;

import android.util.Size;

import kotlin.math.MathKt;

public abstract class CaptureSize {
   public static final Size PREVIEW_SIZE;

   static {
      PREVIEW_SIZE = new Size(MathKt.roundToInt(2752.0F), 2064);
   }
}
