/*
 * Keeps resume state for BeforeAfterRepository.fetchItems, holding the repository and a
 * PatientIdentity. invokeSuspend stores the result, flags label and re-enters fetchItems with this
 * frame.
 */
package app.sync;

import app.model.PatientIdentity;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public BeforeAfterRepository L$0;
   public PatientIdentity L$1;
   public int label;
   public Object result;
   public final BeforeAfterRepository this$0;

   public ResultContinuation(BeforeAfterRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.fetchItems(null, this);
      // The suspension marker is returned unwrapped; any finished value is wrapped in a new le.l.
      return value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new le.l(value);
   }
}
