/*
 * Keeps resume state for AccountSyncManager.syncBatch, including an AccountSyncManager, three
 * Object slots, a boolean and an int. invokeSuspend stores the delivered result, flags label and
 * calls syncBatch again with this frame.
 */
package app.sync;

public final class BatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountSyncManager L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public boolean Z$0;
   public int I$0;
   public int label;
   public Object result;
   public final AccountSyncManager this$0;

   public BatchContinuation(AccountSyncManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as they
      // were.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncBatch(0, false, this);
   }
}
