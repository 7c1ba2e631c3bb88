/*
 * Scan instruction asking for the aligner to be shown, keyed by the aligner status wanted in
 * frame. Equality, hashing and text all come from that single field.
 */
package app.scan5;

import app.scan.ScanMode;

public final class ShowAlignerInstruction implements ScanInstruction {
	public final ScanMode wantedAlignerStatusInFrame;

	public ShowAlignerInstruction(final ScanMode wantedAlignerStatusInFrame) {
		super();
		this.wantedAlignerStatusInFrame = wantedAlignerStatusInFrame;
	}

	@Override public final boolean equals(java.lang.Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowAlignerInstruction)) {
			return false;
		}

		ShowAlignerInstruction that = (ShowAlignerInstruction) other;

		// Reference comparison: two instructions are equal only when they hold the same ScanMode
		// instance.
		return (this.wantedAlignerStatusInFrame == that.wantedAlignerStatusInFrame);
	}

	@Override public final int hashCode() {
		// Uses the mode's own hash directly, so it expects a non-null mode. Equal instructions
		// share a mode instance and therefore a hash.
		return wantedAlignerStatusInFrame.hashCode();
	}

	@Override public final java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder("ShowAlignerInstruction(");
		sb.append("wantedAlignerStatusInFrame=");
		sb.append(wantedAlignerStatusInFrame);
		sb.append(")");
		return sb.toString();
	}
}
