/*
 * Immutable value pair of two float scores, with and without something. Equality, hashing and text
 * form all use both fields. Two instances are equal only when both scores match bit-for-bit under
 * Float.compare.
 */
package app.dental;

public final class Aligner {
    public final float withScore;
    public final float withoutScore;

    public Aligner(float withScore, float withoutScore) {
        this.withScore = withScore;
        this.withoutScore = withoutScore;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Aligner)) return false;

        Aligner aligner = (Aligner) o;

        // Float.compare counts NaN equal to NaN and keeps 0.0f apart from -0.0f, which matches the
        // Float.hashCode values that hashCode combines.
        if (Float.compare(withScore, aligner.withScore) != 0) return false;
        return Float.compare(withoutScore, aligner.withoutScore) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(withScore);
        result = 31 * result + Float.hashCode(withoutScore);
        return result;
    }

    @Override
    public String toString() {
        return "Aligner(" +
               "withScore=" + withScore +
               ", withoutScore=" + withoutScore +
               ')';
    }
}
