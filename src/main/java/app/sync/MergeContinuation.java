/*
 * Keeps resume state for AccountSyncManager.mergeAppointment, holding the manager and an
 * Appointment. invokeSuspend saves the result, sets the sign bit of label and re-enters
 * mergeAppointment with this frame.
 */
package app.sync;

import app.appointment.model.Appointment;

public final class MergeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountSyncManager L$0;
   public Appointment L$1;
   public int label;
   public Object result;
   public final AccountSyncManager this$0;

   public MergeContinuation(AccountSyncManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.mergeAppointment(null, null, this);
   }
}
