/*
 * Coroutine body that makes sure the account directory the manager derives from a Patient3 key
 * exists, returning Boolean true if it already existed or was created.
 */
package app.storage;

import app.model.Patient3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class EnsureDirJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Patient3 key;

   public EnsureDirJob(FileStore manager, Patient3 key, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EnsureDirJob(this.manager, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((EnsureDirJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // The path comes from accountPath, so its layout is whatever the manager defines.
      String pathname = this.manager.accountPath(this.key);
      File file = new File(pathname);
      // exists is checked first because mkdirs returns false for a path already present; any
      // existing path, even a plain file, counts as success, and false means only that creation
      // failed.
      return file.exists() || file.mkdirs();
   }

   public final FileStore manager;
}
