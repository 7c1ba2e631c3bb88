/*
 * Coroutine body that wipes Glide's disk cache for the manager's context and returns Unit.
 */
package app.storage;

import com.bumptech.glide.Glide;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearGlideCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileStore manager;

   public ClearGlideCacheJob(FileStore manager, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies the captured manager into a new instance tied to completion; the incoming value is
      // ignored.
      return new ClearGlideCacheJob(this.manager, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ClearGlideCacheJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows when the coroutine was resumed with a failure, so the cache is
      // left untouched in that case.
      ResultKt.throwOnFailure(result);
      // must run on a background thread, Glide throws otherwise
      Glide.get(this.manager.context).clearDiskCache();
      return Unit.INSTANCE;
   }

}
