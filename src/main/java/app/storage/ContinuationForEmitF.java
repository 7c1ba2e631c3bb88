package app.storage;

public final class ContinuationForEmitF extends se.c_2 {
   public Object result;
   public int label;
   public final ComposeHostView hostView;

   public ContinuationForEmitF(ComposeHostView hostView, qe.e_2 completion) {
      super(completion);
      this.hostView = hostView;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks a resume before emit receives this frame again.
      this.label |= Integer.MIN_VALUE;
      return this.hostView.emit(null, this);
   }
}
