/*
 * Maps the front and back lens choices to CameraX's default front and back camera selectors.
 */
package camera;

import androidx.camera.core.CameraSelector;

public enum LensFacing {
   Front(CameraSelector.DEFAULT_FRONT_CAMERA),
   Back(CameraSelector.DEFAULT_BACK_CAMERA);

   public final CameraSelector lensFacing;

   private LensFacing(CameraSelector lensFacing) {
      this.lensFacing = lensFacing;
   }
}
