/*
 * Continuation for FileStore.getDownloadSize. On resumption it saves the resumed value, sets the
 * sign bit of label and calls getDownloadSize again with itself.
 */
package app.storage;

public final class ContinuationForStoreU extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForStoreU(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.getDownloadSize(null, null, this);
   }
}
