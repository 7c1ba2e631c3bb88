/*
 * Keeps resume state for the static BeforeAfterRepository.loadOrThrow, holding a PatientIdentity.
 * invokeSuspend stores the result, flags label and re-enters loadOrThrow, passing the repository
 * and this frame.
 */
package app.sync;

import app.domain.user.UserException;
import app.model.PatientIdentity;

public final class ErrorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public PatientIdentity L$0;
   public int label;
   public Object result;
   public final BeforeAfterRepository this$0;

   public ErrorContinuation(BeforeAfterRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Declaring UserException lets that checked exception leave this frame to its caller.
    */
   public final Object invokeSuspend(Object result) throws UserException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return BeforeAfterRepository.loadOrThrow(this.this$0, null, this);
   }
}
