/*
 * Keeps resume state for EventSyncRepository.retryScans, holding the repository, a Patient3 and a
 * boolean. invokeSuspend stores the delivered result, sets the sign bit of label and re-enters
 * retryScans with this frame.
 */
package app.sync;

import app.model.Patient3;

public final class ScanRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public EventSyncRepository L$0;
   public Patient3 L$1;
   public boolean Z$0;
   public int label;
   public Object result;
   public final EventSyncRepository this$0;

   public ScanRetryContinuation(EventSyncRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.retryScans(null, null, null, false, this);
   }
}
