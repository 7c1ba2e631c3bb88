package app.storage;

import app.capture.Scan;

import app.dispatch6.ResultUtils;

public final class SaveFileAction extends se.i_2 implements Ae.n_2 {
   public final FileStore store;
   public final Scan scan;

   public SaveFileAction(FileStore store, Scan scan, qe.e_2 completion) {
      super(2, completion);
      this.store = store;
      this.scan = scan;
   }

   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new SaveFileAction(this.store, this.scan, completion);
   }

   /**
    * Runs the body directly and always returns the completion value, whatever invokeSuspend
    * returns.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      SaveFileAction action = (SaveFileAction)this.create((Sf.D_2)scope, (qe.e_2)completion);
      le.z unit = le.z.a;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      int flags = FileStore.FLAGS;
      FileStore store = this.store;
      // The entry is built from scan before saveEntry writes it to this store. The work runs
      // inline, with no continuation passed on.
      FileStore.saveEntry(store, store.createScanEntry(this.scan));
      return le.z.a;
   }
}
