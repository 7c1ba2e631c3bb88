package app.storage;

import app.model.Patient;

import app.dispatch6.ResultUtils;

public final class SaveCacheEntryAction extends se.i_2 implements Ae.n_2 {
   public final FileStore store;
   public final Patient patient;

   public SaveCacheEntryAction(FileStore store, Patient patient, qe.e_2 completion) {
      super(2, completion);
      this.store = store;
      this.patient = patient;
   }

   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new SaveCacheEntryAction(this.store, this.patient, completion);
   }

   /**
    * Runs the body at once and always returns the completion value, whatever invokeSuspend gives
    * back.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      SaveCacheEntryAction action = (SaveCacheEntryAction)this.create((Sf.D_2)scope, (qe.e_2)completion);
      le.z unit = le.z.a;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      int flags = FileStore.FLAGS;
      FileStore store = this.store;
      // The entry is built from patient first, then written through saveEntry to the same store.
      // No continuation is passed, so this step cannot suspend.
      FileStore.saveEntry(store, store.createPatientEntry(this.patient));
      return le.z.a;
   }
}
