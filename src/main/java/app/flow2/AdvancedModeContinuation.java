/*
 * Resumption state for ScanSettingsPresenter.onAdvancedModeChanged, which it re-enters with false
 * and itself once a suspended call completes.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdvancedModeContinuation extends ContinuationImpl {
	public ScanSettingsPresenter L$0;
	public int label;
	public Object result;
	public final ScanSettingsPresenter this$0;

	public AdvancedModeContinuation(ScanSettingsPresenter presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit and keeps the low bits: label 1 becomes -2147483647.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.onAdvancedModeChanged(false, this);
	}
}
