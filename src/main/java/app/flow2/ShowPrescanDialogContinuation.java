/*
 * Resumption state for PracticeScreen.showPrescanDialogIfNeeded, re-entered through the static
 * method with the screen and this continuation.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowPrescanDialogContinuation extends ContinuationImpl {
	public PracticeScreen L$0;
	public int label;
	public Object result;
	public final PracticeScreen this$0;

	public ShowPrescanDialogContinuation(PracticeScreen screen, Continuation completion) {
		super(completion);
		this.this$0 = screen;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The OR leaves the low bits intact, so label 1 turns into -2147483647.
		this.label |= Integer.MIN_VALUE;
		return PracticeScreen.showPrescanDialogIfNeeded(this.this$0, this);
	}
}
