/*
 * Suspend lambda that deletes the store's dopDir recursively through deleteRecursively and returns
 * that call's result. Each invocation creates a fresh instance around the same store and runs it
 * straight away.
 */
package app.storage;

import app.dispatch6.ResultUtils;

public final class ReadStoredFileAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;

   public ReadStoredFileAction(FileStore store, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ReadStoredFileAction(this.store, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadStoredFileAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      FileStore store = this.store;
      // The target is dopDir as a whole, including everything beneath it.
      return store.deleteRecursively(store.dopDir);
   }
}
