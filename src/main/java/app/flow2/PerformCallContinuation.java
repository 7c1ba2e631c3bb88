/*
 * Resumption state for GuardianPatientListPresenter.performCall; on resume the static method runs
 * again with the presenter and this continuation.
 */
package app.flow2;

import app.model.Patient3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PerformCallContinuation extends ContinuationImpl {
	public GuardianPatientListPresenter L$0;
	public Patient3 L$1;
	public int label;
	public Object result;
	public final GuardianPatientListPresenter this$0;

	public PerformCallContinuation(GuardianPatientListPresenter presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Keeps the low bits and sets the sign bit: label 2 turns into -2147483646.
		this.label |= Integer.MIN_VALUE;
		return GuardianPatientListPresenter.performCall(this.this$0, this);
	}
}
