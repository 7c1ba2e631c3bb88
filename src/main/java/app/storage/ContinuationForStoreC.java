/*
 * Continuation for PreviousScanStoreImpl.findScanByKey. savedValue and savedKey keep a value and
 * the lookup key across a suspension. Resuming records result, flags label and calls findScanByKey
 * again with itself.
 */
package app.storage;

public final class ContinuationForStoreC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object savedValue;
   public String savedKey;
   public Object result;
   public int label;
   public final PreviousScanStoreImpl store;

   public ContinuationForStoreC(PreviousScanStoreImpl store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.findScanByKey(null, null, this);
   }
}
