/*
 * Keeps resume state for EventSyncRepository.loadPage, holding the repository, a Patient3, an
 * UploadResponse and an int. invokeSuspend records the delivered result, sets the sign bit of
 * label and re-enters loadPage with this frame.
 */
package app.sync;

import app.domain.user.UploadResponse;
import app.model.Patient3;

public final class PageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public EventSyncRepository L$0;
   public Patient3 L$1;
   public UploadResponse L$2;
   public int I$0;
   public int label;
   public Object result;
   public final EventSyncRepository this$0;

   public PageContinuation(EventSyncRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadPage(null, 0, this);
   }
}
