/*
 * Continuation for FileStore.downloadFile. On resumption it calls downloadFile again with itself.
 * It returns the suspension marker unchanged and wraps any other outcome in a new le.l.
 */
package app.storage;

public final class ContinuationForStoreS extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForStoreS(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.store.downloadFile(null, null, null, this);
      // Only a completed outcome is wrapped; wrapping the suspension marker would hide the
      // suspension from the caller.
      return outcome == re.a_2.COROUTINE_SUSPENDED ? outcome : new le.l(outcome);
   }
}
