/*
 * Keeps resume state for ScanStore.getPlanningStatus, with only the result and label.
 * invokeSuspend records the result, flags label and re-enters getPlanningStatus with this frame.
 */
package app.sync;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final ScanStore this$0;

   public LookupContinuation(ScanStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getPlanningStatus(null, this);
   }
}
