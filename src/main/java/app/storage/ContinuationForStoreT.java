/*
 * Continuation for FileStore.getAvatarUri. savedStore keeps the store across a suspension. On
 * resume the value is recorded, label gets its sign bit set, and getAvatarUri is re-entered with
 * this continuation.
 */
package app.storage;

public final class ContinuationForStoreT extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FileStore savedStore;
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForStoreT(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.getAvatarUri(this);
   }
}
