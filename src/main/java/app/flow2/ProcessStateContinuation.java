/*
 * Resumption state for ScanSettingsPresenter.processState, which it calls again with itself once
 * the coroutine runtime hands back a result.
 */
package app.flow2;

import app.model.Patient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessStateContinuation extends ContinuationImpl {
	public ScanSettingsPresenter L$0;
	public Patient L$1;
	public int label;
	public Object result;
	public final ScanSettingsPresenter this$0;

	public ProcessStateContinuation(ScanSettingsPresenter presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The OR only adds the sign bit, so label 1 reads -2147483647 afterwards.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.processState(this);
	}
}
