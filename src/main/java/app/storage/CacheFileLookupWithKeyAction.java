package app.storage;

import app.patient.Patient2;

import app.dispatch6.ResultUtils;

import java.io.File;

public final class CacheFileLookupWithKeyAction extends se.i_2 implements Ae.n_2 {
   public final FileStore store;
   public final Patient2 patient;
   public final String key;

   public CacheFileLookupWithKeyAction(FileStore store, Patient2 patient, String key, qe.e_2 completion) {
      super(2, completion);
      this.store = store;
      this.patient = patient;
      this.key = key;
   }

   /**
    * create copies patient and key into the new action, so every run looks up the same attachment.
    */
   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      Patient2 patient = this.patient;
      String key = this.key;
      return new CacheFileLookupWithKeyAction(this.store, patient, key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CacheFileLookupWithKeyAction)this.create((Sf.D_2)scope, (qe.e_2)completion)).invokeSuspend(le.z.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      int flags = FileStore.FLAGS;
      File file = this.store.getAttachmentFile(this.patient, this.key);
      // Returns null when the attachment for patient and key is absent. Existence is checked only
      // at this moment.
      return !file.exists() ? null : file;
   }
}
