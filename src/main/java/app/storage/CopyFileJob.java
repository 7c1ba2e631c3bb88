/*
 * Coroutine body that copies one file to a destination and returns the destination File. The copy
 * uses Kotlin's copyTo, which creates missing parent directories of the target.
 */
package app.storage;

import kotlin.io.FilesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class CopyFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileStore manager;
   public final File source;
   public final File destination;

   public CopyFileJob(FileStore manager, File source, File destination, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
      this.source = source;
      this.destination = destination;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a fresh instance carrying the same manager, source and destination.
      return new CopyFileJob(this.manager, this.source, this.destination, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CopyFileJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      File source = this.source;
      File destination = this.destination;
      // overwrite=true replaces an existing destination instead of failing; 8192 is the buffer
      // size in bytes. A missing source makes copyTo throw, and that exception reaches the caller.
      FilesKt.copyTo(source, destination, true, 8192);
      return destination;
   }

}
