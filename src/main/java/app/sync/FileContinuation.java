/*
 * Keeps resume state for AccountSyncManager.uploadFile, holding the manager, an AppointmentSlot
 * and a boolean. invokeSuspend saves the delivered result, sets the sign bit of label and
 * re-enters uploadFile with this frame.
 */
package app.sync;

import app.appointment.model.AppointmentSlot;

public final class FileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountSyncManager L$0;
   public AppointmentSlot L$1;
   public boolean Z$0;
   public int label;
   public Object result;
   public final AccountSyncManager this$0;

   public FileContinuation(AccountSyncManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.uploadFile(null, null, false, this);
   }
}
