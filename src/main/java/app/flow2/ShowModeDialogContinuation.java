/*
 * Resumption state for PrescanPresenterImpl.showModeDialog; on resume it keeps the result and
 * calls showModeDialog with null and itself.
 */
package app.flow2;

import app.capture.Anchor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowModeDialogContinuation extends ContinuationImpl {
	public PrescanPresenterImpl L$0;
	public Anchor L$1;
	public int label;
	public Object result;
	public final PrescanPresenterImpl this$0;

	public ShowModeDialogContinuation(PrescanPresenterImpl presenter, Continuation completion) {
		super(completion);
		this.this$0 = presenter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit added, low bits kept: label 2 becomes -2147483646.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.showModeDialog(null, this);
	}
}
