/*
 * Continuation for PreviousScanStoreImpl.fetchLatestScan. When resumed, it stores the value in
 * result, flags label with the sign bit, and re-enters fetchLatestScan with itself.
 */
package app.storage;

public final class ContinuationForStoreA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final PreviousScanStoreImpl store;

   public ContinuationForStoreA(PreviousScanStoreImpl store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.fetchLatestScan(null, null, this);
   }
}
