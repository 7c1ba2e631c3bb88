/*
 * Saved state for a suspended ScanStateHandler.onScanState run. The collector and value fields
 * keep its locals across suspension, and result receives the resumed value.
 */
package app.scan5;

import app.dental.DetectionData;

import kotlin.coroutines.Continuation;

public final class AlignerScanContinuation extends continuationimpl.ContinuationImpl {

	public final ScanStateHandler owner;
	public DetectionData collector;
	public ScanPresenter value;
	public java.lang.Object result;
	public int label;

	public AlignerScanContinuation(ScanStateHandler owner, final Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override public final java.lang.Object invokeSuspend(final java.lang.Object result) {
		this.result = result;
		// Sets the sign bit of label and keeps its lower bits, then re-enters onScanState with
		// this object.
		label |= Integer.MIN_VALUE;
		return owner.onScanState(null, this);
	}
}
