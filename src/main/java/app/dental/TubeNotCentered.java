/*
 * Detection record holding horizontal and vertical position codes. equals compares both ints, and
 * hashCode combines their IntHasher hashes with a multiplier of 31. toString prints each code
 * through CommonUtils.positionName rather than as a raw number.
 */
package app.dental;

import app.scan.ui3.IntHasher;
import app.util3.CommonUtils;

public final class TubeNotCentered extends DetectionRecordBase {
    public final int positionInfoHorizontal;
    public final int positionInfoVertical;

    public TubeNotCentered(int positionInfoHorizontal, int positionInfoVertical) {
        this.positionInfoHorizontal = positionInfoHorizontal;
        this.positionInfoVertical = positionInfoVertical;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TubeNotCentered)) return false;
        TubeNotCentered that = (TubeNotCentered) o;
        if (this.positionInfoHorizontal != that.positionInfoHorizontal) return false;
        return this.positionInfoVertical == that.positionInfoVertical;
    }

    public int hashCode() {
        // The horizontal hash is multiplied and the vertical one added, so swapping the two codes
        // usually changes the result.
        return IntHasher.hash(this.positionInfoHorizontal) * 31
                + IntHasher.hash(this.positionInfoVertical);
    }

    public String toString() {
        return "TubeNotCentered(positionInfoHorizontal="
                + CommonUtils.positionName(this.positionInfoHorizontal)
                + ", positionInfoVertical="
                + CommonUtils.positionName(this.positionInfoVertical)
                + ")";
    }
}
