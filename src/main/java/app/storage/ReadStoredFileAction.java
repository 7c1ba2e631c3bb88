package app.storage;

import app.dispatch6.ResultUtils;

/**
 * Removes dopDir and all of its contents.
 */
public final class ReadStoredFileAction extends se.i_2 implements Ae.n_2 {
   public final FileStore store;

   public ReadStoredFileAction(FileStore store, qe.e_2 completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new ReadStoredFileAction(this.store, completion);
   }

   /**
    * invoke passes back the body's result, so callers see what deleteRecursively reported.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadStoredFileAction)this.create((Sf.D_2)scope, (qe.e_2)completion)).invokeSuspend(le.z.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      FileStore store = this.store;
      return store.deleteRecursively(store.dopDir);
   }
}
