/*
 * Continuation that carries the state of a suspended ComposeHostView.emit call. It stores the
 * resumed value and flags label, then calls emit again with itself so that emit continues from the
 * saved point.
 */
package app.storage;

public final class ContinuationForEmitF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ComposeHostView hostView;

   public ContinuationForEmitF(ComposeHostView hostView, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.hostView = hostView;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.hostView.emit(null, this);
   }
}
