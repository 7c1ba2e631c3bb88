/*
 * Suspend lambda that resolves a patient attachment through FileStore.getAttachmentFile using the
 * captured patient and key. It returns the File when it exists and null otherwise. create copies
 * patient and key into a new instance for each run, and invoke executes it straight away.
 */
package app.storage;

import app.model.Patient3;

import app.dispatch6.ResultUtils;

import java.io.File;

public final class CacheFileLookupWithKeyAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;
   public final Patient3 patient;
   public final String key;

   public CacheFileLookupWithKeyAction(FileStore store, Patient3 patient, String key, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
      this.patient = patient;
      this.key = key;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      Patient3 patient = this.patient;
      String key = this.key;
      return new CacheFileLookupWithKeyAction(this.store, patient, key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CacheFileLookupWithKeyAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      int flags = FileStore.$stable;
      // The path is built entirely by FileStore from patient and key; this action only checks
      // whether that path exists.
      File file = this.store.getAttachmentFile(this.patient, this.key);
      // Existence is checked once, so the file can still disappear after this returns.
      return !file.exists() ? null : file;
   }
}
