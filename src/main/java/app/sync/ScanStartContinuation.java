/*
 * Keeps resume state for the static BeforeAfterRepository.startScan. invokeSuspend saves the
 * result, flags label and re-enters startScan, passing the repository first and this frame third.
 */
package app.sync;

public final class ScanStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final BeforeAfterRepository this$0;

   public ScanStartContinuation(BeforeAfterRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return BeforeAfterRepository.startScan(this.this$0, null, null, this, null);
   }
}
