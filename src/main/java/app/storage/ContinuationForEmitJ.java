/*
 * Continuation that carries the state of a suspended MappingCollector.emit call. On resumption it
 * records the value in result, sets the sign bit of label, and calls emit again with this object
 * so emit resumes.
 */
package app.storage;

import app.data.flow.MappingCollector;

public final class ContinuationForEmitJ extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final MappingCollector collector;

   public ContinuationForEmitJ(MappingCollector collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
