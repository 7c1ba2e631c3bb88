/*
 * Suspend lambda that deletes the store's attachmentsDir recursively through deleteRecursively and
 * returns whatever that call returns. create and invoke rebuild it around the same store and run
 * it immediately.
 */
package app.storage;

import app.dispatch6.ResultUtils;

public final class ReadCacheFileAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;

   public ReadCacheFileAction(FileStore store, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ReadCacheFileAction(this.store, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadCacheFileAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      FileStore store = this.store;
      // The whole directory tree under attachmentsDir is passed, not a single file.
      return store.deleteRecursively(store.attachmentsDir);
   }
}
