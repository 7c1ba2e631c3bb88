/*
 * Coroutine body that makes sure the directory the manager's scanDirPath gives for a Scan exists,
 * returning Boolean true if it already existed or was created.
 */
package app.storage;

import app.capture.Scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class EnsureEntryDirJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Scan entry;

   public EnsureEntryDirJob(FileStore manager, Scan entry, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
      this.entry = entry;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EnsureEntryDirJob(this.manager, this.entry, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((EnsureEntryDirJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String pathname = this.manager.scanDirPath(this.entry);
      File file = new File(pathname);
      // exists comes first because mkdirs returns false for an existing path; an existing plain
      // file also yields true, and false appears only when creating the missing directory or a
      // parent fails.
      return file.exists() || file.mkdirs();
   }

   public final FileStore manager;

}
