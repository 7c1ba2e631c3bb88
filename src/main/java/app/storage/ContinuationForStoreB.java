package app.storage;

import app.domain.user.PreviousScan;

/**
 * Continuation for PreviousScanStoreImpl.findPreviousScan. savedValue and savedScan hold a value
 * and the PreviousScan across a suspension. Resumption records result, sets the sign bit of label
 * and re-enters findPreviousScan.
 */
public final class ContinuationForStoreB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object savedValue;
   public PreviousScan savedScan;
   public Object result;
   public int label;
   public final PreviousScanStoreImpl store;

   public ContinuationForStoreB(PreviousScanStoreImpl store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.findPreviousScan(null, null, this);
   }
}
