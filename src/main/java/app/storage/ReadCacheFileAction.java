package app.storage;

import app.dispatch6.ResultUtils;

/**
 * Removes attachmentsDir together with everything beneath it.
 */
public final class ReadCacheFileAction extends se.i_2 implements Ae.n_2 {
   public final FileStore store;

   public ReadCacheFileAction(FileStore store, qe.e_2 completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new ReadCacheFileAction(this.store, completion);
   }

   /**
    * invoke returns the body's own result, so the caller sees what deleteRecursively reported.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadCacheFileAction)this.create((Sf.D_2)scope, (qe.e_2)completion)).invokeSuspend(le.z.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      FileStore store = this.store;
      return store.deleteRecursively(store.attachmentsDir);
   }
}
