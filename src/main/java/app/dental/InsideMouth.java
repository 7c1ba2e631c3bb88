/*
 * Immutable pair of inside and outside scores with value equality based on Float.compare. Because
 * of that, NaN matches NaN and 0.0f differs from -0.0f.
 */
package app.dental;

public final class InsideMouth {
    public final float insideScore;
    public final float outsideScore;

    public InsideMouth(float insideScore, float outsideScore) {
        this.insideScore = insideScore;
        this.outsideScore = outsideScore;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsideMouth)) return false;
        InsideMouth that = (InsideMouth) o;
        if (Float.compare(this.insideScore, that.insideScore) != 0) return false;
        return Float.compare(this.outsideScore, that.outsideScore) == 0;
    }

    public int hashCode() {
        // The inside hash times 31 plus the outside hash. The order matters, so swapped scores
        // usually hash differently.
        return Float.hashCode(this.insideScore) * 31
                + Float.hashCode(this.outsideScore);
    }

    public String toString() {
        return "InsideMouth(insideScore=" + this.insideScore + ", outsideScore=" + this.outsideScore + ")";
    }
}
