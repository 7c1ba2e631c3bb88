/*
 * Resumption state for PrescanPresenterImpl.reloadScanState; when resumed it stores the result and
 * calls that method again with false and itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadScanStateContinuation extends ContinuationImpl {
	public PrescanPresenterImpl L$0;
	public boolean Z$0;
	public int label;
	public Object result;
	public final PrescanPresenterImpl this$0;

	public ReloadScanStateContinuation(PrescanPresenterImpl presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Integer.MIN_VALUE is OR-ed in without touching the low bits, so label 1 becomes
		// -2147483647.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.reloadScanState(false, this);
	}
}
