/*
 * Value type for a prescan step that carries a device code, where 1 to 3 name a device. Two
 * instances are equal exactly when their codes match.
 */
package app.media3;

import app.scan.ui3.IntHasher;

public final class ScanboxProDevice extends PrescanStepType {

	public final int device;

	public ScanboxProDevice(final int device) {
		super();
		this.device = device;
	}

	@Override public final boolean equals(java.lang.Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ScanboxProDevice)) {
			return false;
		}

		ScanboxProDevice that = (ScanboxProDevice) other;

		return (this.device == that.device);
	}

	@Override public final int hashCode() {
		// Code 0 hashes to 0 without calling IntHasher, and any other code uses IntHasher.hash.
		// Equal codes therefore always hash alike.
		int hashCode = 0;
		if (device != 0)
			hashCode = IntHasher.hash(device);
		return hashCode;
	}

	@Override public final java.lang.String toString() {
		java.lang.String option = "null";
		// Codes 1 to 3 get a name, and any other code prints as "null". For example, 2 gives
		// ScanboxPro(device=Aligner).
		switch (device) {
			case 1: {
				option = "Braces";
			}
			break;
			case 2: {
				option = "Aligner";
			}
			break;
			case 3: {
				option = "Removable";
			}
			break;
		}
		java.lang.StringBuilder sb = new java.lang.StringBuilder("ScanboxPro(device=");
		sb.append(option);
		sb.append(")");
		return sb.toString();
	}
}
