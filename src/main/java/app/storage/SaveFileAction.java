/*
 * Suspend lambda that turns the captured Scan into an entry with FileStore.createScanEntry and
 * stores it with the static FileStore.saveEntry. invoke builds a new instance, runs the body
 * synchronously and returns Unit whatever the body produces.
 */
package app.storage;

import app.capture.Scan;

import app.dispatch6.ResultUtils;

public final class SaveFileAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FileStore store;
   public final Scan scan;

   public SaveFileAction(FileStore store, Scan scan, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
      this.scan = scan;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new SaveFileAction(this.store, this.scan, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SaveFileAction action = (SaveFileAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
      le.z unit = kotlin.Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      int flags = FileStore.FLAGS;
      FileStore store = this.store;
      // The entry must be created from this store before saveEntry receives both the store and the
      // entry.
      FileStore.saveEntry(store, store.createScanEntry(this.scan));
      return kotlin.Unit.INSTANCE;
   }
}
