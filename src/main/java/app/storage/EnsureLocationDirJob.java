/*
 * Coroutine body that makes sure the directory the manager's patientDirPath gives for a Patient
 * exists, returning Boolean true if it already existed or was created.
 */
package app.storage;

import app.model.Patient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class EnsureLocationDirJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Patient location;

   public EnsureLocationDirJob(FileStore manager, Patient location, Continuation continuation) {
      super(2, continuation);
      this.manager = manager;
      this.location = location;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EnsureLocationDirJob(this.manager, this.location, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((EnsureLocationDirJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String pathname = this.manager.patientDirPath(this.location);
      File file = new File(pathname);
      // exists comes first because mkdirs returns false for an existing path; an existing plain
      // file also yields true, and false appears only when creating the missing directory or one
      // of its parents fails.
      return file.exists() || file.mkdirs();
   }

   public final FileStore manager;

}
