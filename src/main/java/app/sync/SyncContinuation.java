/*
 * Keeps resume state for AccountSyncManager.syncPatient, holding the manager and a Patient.
 * invokeSuspend stores the delivered result, sets the sign bit of label and re-enters syncPatient
 * with this frame.
 */
package app.sync;

import app.model.Patient;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountSyncManager L$0;
   public Patient L$1;
   public int label;
   public Object result;
   public final AccountSyncManager this$0;

   public SyncContinuation(AccountSyncManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncPatient(null, this);
   }
}
