/*
 * Resumption state for PrescanPresenterImpl.showUpdateNotice, re-entered through the static method
 * with the presenter and itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateNoticeContinuation extends ContinuationImpl {
	public PrescanPresenterImpl L$0;
	public int label;
	public Object result;
	public final PrescanPresenterImpl this$0;

	public UpdateNoticeContinuation(PrescanPresenterImpl presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit and leaves the rest, so label 1 reads -2147483647.
		this.label |= Integer.MIN_VALUE;
		return PrescanPresenterImpl.showUpdateNotice(this.this$0, this);
	}
}
