/*
 * Keeps resume state for BeforeAfterRepository.addItem, holding the repository and a
 * PatientIdentity. invokeSuspend stores the result, flags label and re-enters addItem with this
 * frame.
 */
package app.sync;

import app.model.PatientIdentity;

public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public BeforeAfterRepository L$0;
   public PatientIdentity L$1;
   public int label;
   public Object result;
   public final BeforeAfterRepository this$0;

   public ConfigContinuation(BeforeAfterRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.addItem(null, this);
      // The suspension marker is passed back unchanged; any other value is wrapped in a new le.l
      // before it is returned.
      return value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new le.l(value);
   }
}
