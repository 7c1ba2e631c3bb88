/*
 * An orientation listener that passes each reported rotation to the controller's image capture,
 * image analysis and preview use cases, skipping any that do not exist yet.
 */
package camera;

import android.content.Context;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import app.logging.DefaultConfig;
import app.sensor.OrientationListener;

public final class OrientationHandler extends OrientationListener {
   public final CameraController camera;

   @Override
   public final void onOrientationChanged(int rotation) {
      // The use cases are read again on every change, so ones bound later are picked up. rotation
      // goes unchanged to setTargetRotation, which takes a Surface rotation constant from 0 to 3.
      CameraController controller = this.camera;
      ImageCapture imageCapture = controller.getImageCapture();
      if (imageCapture != null) {
         // setTargetRotation also turns a set crop aspect ratio by the change of rotation.
         imageCapture.setTargetRotation(rotation);
      }

      ImageAnalysis imageAnalysis = controller.getImageAnalysis();
      if (imageAnalysis != null) {
         imageAnalysis.setTargetRotation(rotation);
      }

      Preview preview = controller.getPreview();
      if (preview != null) {
         preview.setTargetRotation(rotation);
      }
   }

   public OrientationHandler(CameraController camera, Context context, kotlin.jvm.functions.Function0 callback) {
      // The context, the callback and DefaultConfig.INSTANCE all go to the base listener.
      super(context, callback, DefaultConfig.INSTANCE);
      this.camera = camera;
   }
}
