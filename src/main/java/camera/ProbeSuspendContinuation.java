/*
 * Resumes the suspending CameraController.takePicture: it stores the result, sets the resuming
 * flag and calls takePicture again with itself as the continuation.
 */
package camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeSuspendContinuation extends ContinuationImpl {
   public int suspendState;
   public Object result;
   public Object cachedResult;
   public final CameraController owner;

   public ProbeSuspendContinuation(CameraController owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so takePicture continues from its saved state.
      this.suspendState |= Integer.MIN_VALUE;
      return this.owner.takePicture(null, this);
   }
}
