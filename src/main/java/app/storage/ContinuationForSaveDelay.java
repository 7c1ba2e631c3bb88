package app.storage;

public final class ContinuationForSaveDelay extends se.c_2 {
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForSaveDelay(FileStore store, qe.e_2 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, and compressBitmap is re-entered statically with store and
      // this frame.
      this.label |= Integer.MIN_VALUE;
      return FileStore.compressBitmap(this.store, null, 0.0F, this);
   }
}
