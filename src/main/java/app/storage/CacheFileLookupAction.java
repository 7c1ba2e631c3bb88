/*
 * Suspend lambda that asks the FileStore for its default cache file and returns that File only if
 * it exists on disk at the moment of the check, otherwise null. create and invoke rebuild the
 * lambda around the same store and run it immediately.
 */
package app.storage;

import app.dispatch6.ResultUtils;

import java.io.File;

public final class CacheFileLookupAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;

   public CacheFileLookupAction(FileStore store, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new CacheFileLookupAction(this.store, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CacheFileLookupAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      File file = this.store.getDefaultCacheFile();
      // Returning null instead of a nonexistent File lets callers test presence with a single null
      // check.
      return !file.exists() ? null : file;
   }
}
