/*
 * An immutable value holding seven float angles, one X or Y angle for each of the maxillary,
 * mandibular and close/open views by its field names. The constructor, equals, hashCode and
 * toString all walk the angles in one order: angXMaxCloseOpen, angXMandOcclusal, angYMaxOcclusal,
 * angYMandOcclusal, angXMaxOcclusal, angXMandCloseOpen, angYCloseOpen. That order is not the order
 * the fields are declared in. Hashing builds on CommonUtils and printing on
 * StatementBindingHelper.
 */
package app.dental;

import app.format.StatementBindingHelper;
import app.util3.CommonUtils;

public final class ViewPoint {
    public final float angXMandCloseOpen;
    public final float angXMandOcclusal;
    public final float angXMaxCloseOpen;
    public final float angXMaxOcclusal;
    public final float angYCloseOpen;
    public final float angYMandOcclusal;
    public final float angYMaxOcclusal;

    /**
     * The parameter order differs from the field declaration order, and callers pass by position.
     * For example, the second argument sets angXMandOcclusal, not angXMandCloseOpen, so swapping
     * arguments by the field list would quietly mix angles up.
     */
    public ViewPoint(float angXMaxCloseOpen, float angXMandOcclusal, float angYMaxOcclusal, float angYMandOcclusal, float angXMaxOcclusal, float angXMandCloseOpen, float angYCloseOpen) {
        this.angXMaxCloseOpen = angXMaxCloseOpen;
        this.angXMandOcclusal = angXMandOcclusal;
        this.angYMaxOcclusal = angYMaxOcclusal;
        this.angYMandOcclusal = angYMandOcclusal;
        this.angXMaxOcclusal = angXMaxOcclusal;
        this.angXMandCloseOpen = angXMandCloseOpen;
        this.angYCloseOpen = angYCloseOpen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewPoint)) {
            return false;
        }
        ViewPoint other = (ViewPoint) obj;
        // Float.compare is used rather than ==, so two NaN angles count as equal and 0.0f differs
        // from -0.0f. This matches Float.hashCode and keeps equal objects hashing the same.
        return !(Float.compare(this.angXMaxCloseOpen, other.angXMaxCloseOpen) != 0 || Float.compare(this.angXMandOcclusal, other.angXMandOcclusal) != 0 || Float.compare(this.angYMaxOcclusal, other.angYMaxOcclusal) != 0 || Float.compare(this.angYMandOcclusal, other.angYMandOcclusal) != 0 || Float.compare(this.angXMaxOcclusal, other.angXMaxOcclusal) != 0 || Float.compare(this.angXMandCloseOpen, other.angXMandCloseOpen) != 0 || Float.compare(this.angYCloseOpen, other.angYCloseOpen) != 0);
    }

    public final int hashCode() {
        // Starting from angXMaxCloseOpen's hash times 31, each later angle is folded in with
        // multiplier 31 through CommonUtils.hashCombineFloat, in constructor order. The last
        // angle, angYCloseOpen, is simply added at the end.
        return Float.hashCode(this.angYCloseOpen) + CommonUtils.hashCombineFloat(CommonUtils.hashCombineFloat(CommonUtils.hashCombineFloat(CommonUtils.hashCombineFloat(CommonUtils.hashCombineFloat(Float.hashCode(this.angXMaxCloseOpen) * 31, this.angXMandOcclusal, 31), this.angYMaxOcclusal, 31), this.angYMandOcclusal, 31), this.angXMaxOcclusal, 31), this.angXMandCloseOpen, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewPoint(angXMaxCloseOpen=");
        sb.append(this.angXMaxCloseOpen);
        sb.append(", angXMandOcclusal=");
        sb.append(this.angXMandOcclusal);
        sb.append(", angYMaxOcclusal=");
        sb.append(this.angYMaxOcclusal);
        sb.append(", angYMandOcclusal=");
        sb.append(this.angYMandOcclusal);
        sb.append(", angXMaxOcclusal=");
        sb.append(this.angXMaxOcclusal);
        sb.append(", angXMandCloseOpen=");
        sb.append(this.angXMandCloseOpen);
        sb.append(", angYCloseOpen=");
        // The helper appends the last angle and the closing ")" and returns the finished string,
        // so the output lists the angles in constructor order.
        return StatementBindingHelper.appendFloatAndString(sb, this.angYCloseOpen, ")");
    }
}
