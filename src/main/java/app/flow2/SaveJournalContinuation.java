/*
 * Resumption state for JournalPresenter.saveJournalIfNeeded, re-entered through the static method
 * with the presenter and itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveJournalContinuation extends ContinuationImpl {
	public JournalPresenter L$0;
	public int label;
	public Object result;
	public final JournalPresenter this$0;

	public SaveJournalContinuation(JournalPresenter presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Adds the sign bit and keeps the lower bits: label 2 reads -2147483646.
		this.label |= Integer.MIN_VALUE;
		return JournalPresenter.saveJournalIfNeeded(this.this$0, this);
	}
}
