/*
 * Suspend lambda that removes a patient's stored data: FileStore.patientDirPath builds the
 * directory path for the patient, and deleteByPath deletes it. invoke creates a fresh instance,
 * runs the body synchronously and always returns Unit, so callers get no deletion result.
 */
package app.storage;

import app.model.Patient;

import app.dispatch6.ResultUtils;

public final class SaveCacheEntryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;
   public final Patient patient;

   public SaveCacheEntryAction(FileStore store, Patient patient, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
      this.patient = patient;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new SaveCacheEntryAction(this.store, this.patient, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SaveCacheEntryAction action = (SaveCacheEntryAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      int flags = FileStore.$stable;
      FileStore store = this.store;
      // The path is derived from the patient on each run, so a changed patient yields a different
      // directory.
      store.deleteByPath(store.patientDirPath(this.patient));
      return kotlin.Unit.INSTANCE;
   }
}
