/*
 * Keeps resume state for AccountManager.updateAccountIds, holding the manager and an Iterator
 * between steps. invokeSuspend saves the delivered result, sets the sign bit of label and
 * re-enters updateAccountIds with this frame.
 */
package app.sync;

import java.util.Iterator;

public final class CacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountManager L$0;
   public Iterator L$1;
   public int label;
   public Object result;
   public final AccountManager this$0;

   public CacheContinuation(AccountManager manager, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateAccountIds(null, this);
   }
}
