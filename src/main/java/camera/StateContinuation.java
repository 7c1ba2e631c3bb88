/*
 * Resumes the suspending CameraStarter.runSession. It stores the result, sets the resuming flag
 * and calls runSession with null for every parameter and itself as the continuation, which leaves
 * the context, camera, lifecycle owner and config fields as the place where state is kept.
 */
package camera;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
   public int suspendState;
   public Object result;
   public Context context;
   public CameraController camera;
   public final CameraStarter owner;
   public androidx.lifecycle.M_2 lifecycleOwner;
   public CameraControllerConfig controllerConfig;

   public StateContinuation(CameraStarter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a re-entry, not a fresh call.
      this.suspendState |= Integer.MIN_VALUE;
      return this.owner.runSession(null, null, null, null, null, null, null, this);
   }
}
