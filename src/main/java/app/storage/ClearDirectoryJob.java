/*
 * Coroutine body that deletes the direct children of one directory and returns Unit. Only
 * top-level entries are removed; a non-empty subdirectory makes File.delete return false and
 * stays, and every delete result is ignored.
 */
package app.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class ClearDirectoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File dir;

   public ClearDirectoryJob(File dir, Continuation continuation) {
      super(2, continuation);
      this.dir = dir;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a new instance with the same directory, bound to the given continuation.
      return new ClearDirectoryJob(this.dir, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ClearDirectoryJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      File dir = this.dir;
      if (dir.isDirectory()) {
         // listFiles returns null when the directory can't be listed, hence the null check; an
         // empty array just skips the loop.
         File[] files = dir.listFiles();
         if (files != null) {
            for (File file : files) {
               file.delete();
            }
         }
      }
      return Unit.INSTANCE;
   }

}
