/*
 * Continuation for FileStore.resizeImage. On resumption it records result, sets the sign bit of
 * label and re-enters resizeImage with this continuation.
 */
package app.storage;

public final class ContinuationForStoreX extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForStoreX(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.resizeImage(null, 0, this);
   }
}
