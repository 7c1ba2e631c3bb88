/*
 * Scan instruction to pause scanning. It holds whether the switch-mode control is shown and which
 * aligner status is wanted in frame, and equality, hashing and text all cover both fields.
 */
package app.scan5;

import app.scan.ScanMode;

public final class PauseScanInstruction implements ScanInstruction {
	public final boolean showSwitchMode;
	public final ScanMode wantedAlignerStatusInFrame;


	public PauseScanInstruction(boolean showSwitchMode, final ScanMode wantedAlignerStatusInFrame) {
		super();
		this.showSwitchMode = showSwitchMode;
		this.wantedAlignerStatusInFrame = wantedAlignerStatusInFrame;
	}

	@Override
	public final boolean equals(java.lang.Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PauseScanInstruction)) {
			return false;
		}

		PauseScanInstruction that = (PauseScanInstruction) other;

		if (this.showSwitchMode != that.showSwitchMode) {
			return false;
		}
		// The mode is compared by reference, so two instructions match only when they hold the
		// same ScanMode instance or both hold null.
		return (this.wantedAlignerStatusInFrame == that.wantedAlignerStatusInFrame);
	}

	@Override
	public final int hashCode() {
		int hashCode = 0;
		// Uses the usual multiply-by-31 combine. With showSwitchMode true, Boolean.hashCode gives
		// 1231, so the result is 1231 * 31 plus the mode hash, that is 38161 plus the mode hash. A
		// null mode adds 0.
		hashCode = hashCode * 31 + java.lang.Boolean.hashCode(showSwitchMode);
		hashCode = hashCode * 31 + ((wantedAlignerStatusInFrame) == null ? 0 : (wantedAlignerStatusInFrame).hashCode());
		return hashCode;
	}

	@Override
	public final String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder("PauseScan(showSwitchMode=");
		sb.append(showSwitchMode);
		sb.append(", ");
		sb.append("wantedAlignerStatusInFrame=");
		sb.append(wantedAlignerStatusInFrame);
		sb.append(")");
		return sb.toString();
	}

}
