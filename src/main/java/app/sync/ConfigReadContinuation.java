/*
 * Keeps resume state for BeforeAfterRepository.updateItem, holding the repository and a
 * PatientIdentity. invokeSuspend records the delivered result, sets the sign bit of label and
 * calls updateItem again with this frame.
 */
package app.sync;

import app.model.PatientIdentity;

public final class ConfigReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public BeforeAfterRepository L$0;
   public PatientIdentity L$1;
   public int label;
   public Object result;
   public final BeforeAfterRepository this$0;

   public ConfigReadContinuation(BeforeAfterRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.updateItem(null, this);
      // Only a non-suspended value is wrapped in a new le.l; the suspension marker must pass
      // through unwrapped.
      return value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new le.l(value);
   }
}
