/*
 * Resumption state for PrescanPresenterImpl.updateScanState; on resume the static method runs
 * again with the presenter and this continuation.
 */
package app.flow2;

import app.model.Patient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateScanStateContinuation extends ContinuationImpl {
	public PrescanPresenterImpl L$0;
	public Patient L$1;
	public int label;
	public Object result;
	public final PrescanPresenterImpl this$0;

	public UpdateScanStateContinuation(PrescanPresenterImpl presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The low bits are kept and the sign bit added: label 3 becomes -2147483645.
		this.label |= Integer.MIN_VALUE;
		return PrescanPresenterImpl.updateScanState(this.this$0, this);
	}
}
