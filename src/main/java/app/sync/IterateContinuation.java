/*
 * Keeps resume state for AccountSyncManager.syncAll, holding the manager, a List and an Iterator
 * between steps. invokeSuspend stores the result, flags label and re-enters syncAll with this
 * frame.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

public final class IterateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountSyncManager L$0;
   public List L$1;
   public Iterator L$2;
   public int label;
   public Object result;
   public final AccountSyncManager this$0;

   public IterateContinuation(AccountSyncManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncAll(null, this);
   }
}
