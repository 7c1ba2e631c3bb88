/*
 * Resumes the suspending CameraController.bindUseCases. On resume it stores the result, sets the
 * resuming flag and calls bindUseCases with null for every parameter and itself as the
 * continuation. The typed fields are left free for that call to keep values between suspensions.
 */
package camera;

import androidx.camera.core.Preview;

import app.dispatch6.CameraSetting;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigSuspendContinuation extends ContinuationImpl {
   public List cameraList;
   public int suspendStateBits;
   public Object result;
   public final CameraController parentCamera;
   public CameraController camera;
   public androidx.lifecycle.LifecycleOwner lifecycleOwner;
   public CameraSetting setting;
   public CameraConfiguration configuration;
   public LensFacing lensFacing;
   public Preview.SurfaceProvider selection;
   public CameraController boundCamera;

   public ConfigSuspendContinuation(CameraController parentCamera, Continuation completion) {
      super(completion);
      this.parentCamera = parentCamera;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells bindUseCases that it is re-entering from a suspension and not starting
      // a fresh call.
      this.suspendStateBits |= Integer.MIN_VALUE;
      return this.parentCamera.bindUseCases(null, null, null, null, null, null, null, this);
   }
}
