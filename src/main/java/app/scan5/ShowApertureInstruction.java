/*
 * Scan instruction carrying an aperture instruction code from 1 to 6, such as Close or OpenMore.
 * Equality, hashing and text are all based on that code alone.
 */
package app.scan5;

import app.scan.ui3.IntHasher;

public final class ShowApertureInstruction
		implements ScanInstruction {

	public final int apertureInstruction;

	public ShowApertureInstruction(final int apertureInstruction) {
		super();
		this.apertureInstruction = apertureInstruction;
	}

	@Override public final boolean equals(java.lang.Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowApertureInstruction)) {
			return false;
		}

		ShowApertureInstruction that = (ShowApertureInstruction) other;

		return (this.apertureInstruction == that.apertureInstruction);
	}

	@Override public final int hashCode() {
		int hashCode = 0;
		// Because the hash starts from 0, the multiply adds nothing, and the result is just
		// IntHasher.hash of the code.
		hashCode = hashCode * 31 + IntHasher.hash(apertureInstruction);
		return hashCode;
	}

	@Override public final String toString() {
		java.lang.String option = "null";
		// Codes 1 to 6 map to names, and anything else, including 0, prints as "null". For
		// example, 3 gives ShowApertureInstruction(apertureInstruction=OpenLess).
		switch (apertureInstruction) {
			case 1: {
				option = "Close";
			}
			break;
			case 2: {
				option = "OpenMore";
			}
			break;
			case 3: {
				option = "OpenLess";
			}
			break;
			case 4: {
				option = "OcclusalUp";
			}
			break;
			case 5: {
				option = "OcclusalDown";
			}
			break;
			case 6: {
				option = "OcclusalOpenMore";
			}
			break;
		}
		java.lang.StringBuilder sb = new java.lang.StringBuilder("ShowApertureInstruction(");
		sb.append("apertureInstruction=");
		sb.append(option);
		sb.append(")");
		return sb.toString();
	}
}
