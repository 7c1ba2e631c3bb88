/*
 * Keeps resume state for IntercomUserSync.syncUser and holds only the result and label.
 * invokeSuspend saves the result, flags label and re-enters syncUser with this frame.
 */
package app.sync;

public final class DelegateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final IntercomUserSync this$0;

   public DelegateContinuation(IntercomUserSync sync, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = sync;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.syncUser(null, null, this);
      // COROUTINE_SUSPENDED is returned as is; every other value is wrapped in a new le.l.
      return value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new le.l(value);
   }
}
