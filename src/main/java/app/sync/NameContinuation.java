/*
 * Keeps resume state for AccountSyncManager.updateScanName, holding the manager, a Scan and a
 * String. invokeSuspend stores the result, flags label and calls updateScanName again with this
 * frame.
 */
package app.sync;

import app.capture.Scan;

public final class NameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountSyncManager L$0;
   public Scan L$1;
   public String L$2;
   public int label;
   public Object result;
   public final AccountSyncManager this$0;

   public NameContinuation(AccountSyncManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateScanName(null, null, null, this);
   }
}
