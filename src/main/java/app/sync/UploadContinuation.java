/*
 * Keeps resume state for AccountManager.handleSuccessStep, holding the manager and an
 * AccountSuccessStep. invokeSuspend records the result, flags label and calls handleSuccessStep
 * again with this frame.
 */
package app.sync;

import app.storage.AccountSuccessStep;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountManager L$0;
   public AccountSuccessStep L$1;
   public int label;
   public Object result;
   public final AccountManager this$0;

   public UploadContinuation(AccountManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.handleSuccessStep(null, this);
   }
}
