package app.storage;

import app.dispatch6.ResultUtils;

import java.io.File;

public final class CacheFileLookupAction extends se.i_2 implements Ae.n_2 {
   public final FileStore store;

   public CacheFileLookupAction(FileStore store, qe.e_2 completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new CacheFileLookupAction(this.store, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CacheFileLookupAction)this.create((Sf.D_2)scope, (qe.e_2)completion)).invokeSuspend(le.z.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      File file = this.store.defaultCacheFile;
      // Yields null when defaultCacheFile is absent. Existence is checked only now, so the file
      // may still vanish before use.
      return !file.exists() ? null : file;
   }
}
