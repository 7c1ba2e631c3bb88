/*
 * Continuation for the static FileStore.compressBitmap. On resumption it stores the resumed value,
 * sets the sign bit of label, and calls compressBitmap again with the same store and this
 * continuation.
 */
package app.storage;

public final class ContinuationForSaveDelay extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForSaveDelay(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return FileStore.compressBitmap(this.store, null, 0.0F, this);
   }
}
