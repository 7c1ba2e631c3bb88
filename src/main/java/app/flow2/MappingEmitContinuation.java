/*
 * Resumption state for MappingCollector.emit; on resume the result is kept and emit runs again
 * with null and this object.
 */
package app.flow2;

import app.data.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappingEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final MappingCollector this$0;

	public MappingEmitContinuation(MappingCollector collector, Continuation completion) {
		super(completion);
		this.this$0 = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The low bits of label are kept and the sign bit is set, so 1 becomes -2147483647.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.emit(null, this);
	}
}
