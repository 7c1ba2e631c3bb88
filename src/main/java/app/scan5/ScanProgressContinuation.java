/*
 * Saved state for a suspended ScanImageBinding.updateValue call. The progress field is kept across
 * suspension, and result holds the resumed value.
 */
package app.scan5;

import kotlin.coroutines.Continuation;

import app.util.ScanImageBinding;

public final class ScanProgressContinuation extends continuationimpl.ContinuationImpl {

	public final ScanImageBinding owner;
	public ScanImageBinding progress;
	public java.lang.Object result;
	public int label;

	public ScanProgressContinuation(ScanImageBinding owner, final Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override public final java.lang.Object invokeSuspend(final java.lang.Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		// Sets label's sign bit, keeps its lower bits, and re-enters updateValue with this
		// continuation.
		return owner.updateValue(0.0F, this);
	}
}
