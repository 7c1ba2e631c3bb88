/*
 * Resumption state for ScanSettingsPresenter.publishState, re-entered through the static method
 * with the presenter, null and this continuation.
 */
package app.flow2;

import app.model.Patient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishStateContinuation extends ContinuationImpl {
	public ScanSettingsPresenter L$0;
	public Patient L$1;
	public int label;
	public Object result;
	public final ScanSettingsPresenter this$0;

	public PublishStateContinuation(ScanSettingsPresenter presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit set, low bits unchanged: label 3 becomes -2147483645.
		this.label |= Integer.MIN_VALUE;
		return ScanSettingsPresenter.publishState(this.this$0, null, this);
	}
}
