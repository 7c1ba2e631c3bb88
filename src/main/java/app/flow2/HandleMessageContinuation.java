/*
 * Resumption state for PrescanPresenterImpl.handleMessageResult, which the static call re-enters
 * with the presenter once a suspended step finishes.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleMessageContinuation extends ContinuationImpl {
	public PrescanPresenterImpl L$0;
	public int label;
	public Object result;
	public final PrescanPresenterImpl this$0;

	public HandleMessageContinuation(PrescanPresenterImpl presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit leaves bits 0 to 30 unchanged: label 1 turns into -2147483647.
		this.label |= Integer.MIN_VALUE;
		return PrescanPresenterImpl.handleMessageResult(this.this$0, this);
	}
}
