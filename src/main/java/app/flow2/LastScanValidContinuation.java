/*
 * Resumption state for PrescanPresenterImpl.isLastScanValid, re-entered with itself after a
 * suspended call delivers its result.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LastScanValidContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final PrescanPresenterImpl this$0;

	public LastScanValidContinuation(PrescanPresenterImpl presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// OR with Integer.MIN_VALUE marks the sign bit while keeping the rest: label 1 becomes
		// -2147483647.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.isLastScanValid(this);
	}
}
