/*
 * Keeps resume state for EventSyncRepository.syncEvents, holding the repository, a Patient3 and a
 * List. invokeSuspend saves the delivered result, sets the sign bit of label and calls syncEvents
 * again with this frame.
 */
package app.sync;

import app.model.Patient3;
import java.util.List;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public EventSyncRepository L$0;
   public Patient3 L$1;
   public List L$2;
   public int label;
   public Object result;
   public final EventSyncRepository this$0;

   public ListContinuation(EventSyncRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncEvents(null, null, this);
   }
}
