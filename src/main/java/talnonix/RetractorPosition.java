/*
 * Immutable value holding a retractor's box edges, two diagonals and four percentage edges,
 * compared by value. equals and hashCode also fold in three fixed zeros, which toString labels
 * angle, rotCenterX and rotCenterY.
 */
package talnonix;

import app.format.StatementBindingHelper;
import app.util3.CommonUtils;

public final class RetractorPosition {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	public final float longDiag;
	public final float smallDiag;
	public final float percentLeft;
	public final float percentTop;
	public final float percentRight;
	public final float percentBottom;

	public RetractorPosition(float left, float top, float right, float bottom, float longDiag,
		float smallDiag, float percentLeft, float percentTop, float percentRight, float percentBottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.longDiag = longDiag;
		this.smallDiag = smallDiag;
		this.percentLeft = percentLeft;
		this.percentTop = percentTop;
		this.percentRight = percentRight;
		this.percentBottom = percentBottom;
	}

	@Override
	public final boolean equals(Object obj10) {
		if (this == obj10) {
			return true;
		}
		if (!(obj10 instanceof RetractorPosition)) {
			return false;
		}
		RetractorPosition rect2 = (RetractorPosition) obj10;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
		// the float hashing below.
		if (Float.compare(this.left, rect2.left) != 0) {
			return false;
		}
		if (Float.compare(this.top, rect2.top) != 0) {
			return false;
		}
		if (Float.compare(this.right, rect2.right) != 0) {
			return false;
		}
		if (Float.compare(this.bottom, rect2.bottom) != 0) {
			return false;
		}
		// angle, rotCenterX and rotCenterY are always zero
		if (Float.compare(0.0f, 0.0f) != 0) {
			return false;
		}
		if (Float.compare(0.0f, 0.0f) != 0) {
			return false;
		}
		if (Float.compare(0.0f, 0.0f) != 0) {
			return false;
		}
		if (Float.compare(this.longDiag, rect2.longDiag) != 0) {
			return false;
		}
		if (Float.compare(this.smallDiag, rect2.smallDiag) != 0) {
			return false;
		}
		if (Float.compare(this.percentLeft, rect2.percentLeft) != 0) {
			return false;
		}
		if (Float.compare(this.percentTop, rect2.percentTop) != 0) {
			return false;
		}
		if (Float.compare(this.percentRight, rect2.percentRight) != 0) {
			return false;
		}
		return Float.compare(this.percentBottom, rect2.percentBottom) == 0;
	}

	@Override
	public final int hashCode() {
		int hash;
		// Starts from left × 31, then folds each field in the same order equals checks them, zeros
		// included, so equal positions hash the same.
		hash = Float.hashCode(this.left) * 31;
		hash = CommonUtils.hashCombineFloat(hash, this.top, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.right, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.bottom, 31);
		hash = CommonUtils.hashCombineFloat(hash, 0.0f, 31);
		hash = CommonUtils.hashCombineFloat(hash, 0.0f, 31);
		hash = CommonUtils.hashCombineFloat(hash, 0.0f, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.longDiag, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.smallDiag, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.percentLeft, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.percentTop, 31);
		hash = CommonUtils.hashCombineFloat(hash, this.percentRight, 31);
		// The last field is added without a further multiply.
		return Float.hashCode(this.percentBottom) + hash;
	}

	@Override
	public final String toString() {
		StringBuilder append8 = new StringBuilder("RetractorPosition(left=").append(this.left).append(", top=").append(this.top).append(", right=");
		// The three fixed zeros are written as literal text after bottom, in the same place equals
		// and hashCode use them.
		append8 = append8.append(this.right).append(", bottom=").append(this.bottom).append(", angle=0.0, rotCenterX=0.0, rotCenterY=0.0, longDiag=").append(this.longDiag).append(", smallDiag=");
		append8 = append8.append(this.smallDiag).append(", percentLeft=").append(this.percentLeft).append(", percentTop=").append(this.percentTop).append(", percentRight=");
		append8 = append8.append(this.percentRight).append(", percentBottom=");
		return StatementBindingHelper.appendFloatAndString(append8, this.percentBottom, ")");
	}
}
