/*
 * Resumes the suspending CameraControllerConfig.openCamera: it stores the result, marks itself as
 * resuming and calls openCamera again with itself as the continuation.
 */
package camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CameraContinuation extends ContinuationImpl {
   public int suspendState;
   public Object result;
   public CameraControllerConfig controllerConfig;
   public final CameraControllerConfig owner;

   public CameraContinuation(CameraControllerConfig owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells openCamera that this is a resumption, so it continues from the
      // saved state instead of starting a new call.
      this.suspendState |= Integer.MIN_VALUE;
      return this.owner.openCamera(null, false, null, this);
   }
}
