/*
 * Resumption state for GuardianPatientListPresenter.syncPatients, which it calls again with itself
 * once a suspended step completes.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPatientsContinuation extends ContinuationImpl {
	public GuardianPatientListPresenter L$0;
	public int label;
	public Object result;
	public final GuardianPatientListPresenter this$0;

	public SyncPatientsContinuation(GuardianPatientListPresenter presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The low bits stay and the sign bit is set: label 1 becomes -2147483647.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.syncPatients(this);
	}
}
