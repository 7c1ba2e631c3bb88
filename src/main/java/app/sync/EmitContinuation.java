/*
 * Keeps resume state for FlowStepCollector.emit. invokeSuspend records the delivered result, sets
 * the sign bit of label and calls emit again with this frame.
 */
package app.sync;

import app.dispatch2.FlowStepCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FlowStepCollector this$0;

   public EmitContinuation(FlowStepCollector collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The (Object) cast selects the emit overload that takes an Object.
      return this.this$0.emit((Object)null, this);
   }
}
