/*
 * Continuation for FileStore.cleanupOlderThan. savedStore and savedDate keep the store and cutoff
 * date across a suspension. On resume, the value and the flagged label are recorded and
 * cleanupOlderThan is re-entered with this continuation.
 */
package app.storage;

import java.util.Date;

public final class ContinuationForFileStore extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FileStore savedStore;
   public Date savedDate;
   public Object result;
   public int label;
   public final FileStore store;

   public ContinuationForFileStore(FileStore store, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.cleanupOlderThan(null, this);
   }
}
