/*
 * Continuation for FileStore.fetchResult. On resumption it re-enters fetchResult with itself, and
 * any outcome that is not the suspension marker is handed back wrapped in a new le.l.
 */
package app.storage;

public final class ContinuationForStoreR extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForStoreR(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.store.fetchResult(null, this);
      // The suspension marker is passed through unwrapped so the caller can tell that the
      // coroutine suspended again.
      return outcome == re.a_2.COROUTINE_SUSPENDED ? outcome : new le.l(outcome);
   }
}
