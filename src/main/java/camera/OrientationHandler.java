package camera;

import android.content.Context;

import B.U_2;
import D.f0_2;
import app.logging.DefaultConfig;
import app.sensor.OrientationListener;
import app.util3.AngleUtil;
import app.util3.ImageLoader;

/**
 * Pushes the device rotation to each bound use case. Unbound use cases are null and skipped.
 */
public final class OrientationHandler extends OrientationListener {
   public final CameraController camera;

   @Override
   public final void onOrientationChanged(int rotation) {
      CameraController controller = this.camera;
      U_2 imageCapture = controller.imageCapture;
      if (imageCapture != null) {
         // The old rotation is read before z(rotation) is called, because the delta below needs
         // it.
         int previousRotation = ((f0_2) imageCapture.f).I(0);
         if (imageCapture.z(rotation) && imageCapture.s != null) {
            int previousDegrees = AngleUtil.normalizeAngle(previousRotation);
            // The delta is an absolute difference of normalized angles: 90 and 270 give 180.
            imageCapture.s = ImageLoader.applyDelta(Math.abs(AngleUtil.normalizeAngle(rotation) - previousDegrees), imageCapture.s);
         }
      }

      B.H_2 imageAnalysis = controller.imageAnalysis;
      if (imageAnalysis != null && imageAnalysis.z(rotation)) {
         D.C_2 target = imageAnalysis.c();
         if (target != null) {
            imageAnalysis.o.Y = imageAnalysis.h(target, false);
         }
      }

      S.L_2 preview = controller.preview;
      if (preview != null && preview.z(rotation)) {
         preview.N();
      }
   }

   public OrientationHandler(CameraController camera, Context context, kotlin.jvm.functions.Function0 callback) {
      super(context, callback, DefaultConfig.INSTANCE);
      this.camera = camera;
   }
}
