/*
 * Immutable Angulation value holding an x and a y angle as floats. Equality, hashing and toString
 * all use both fields.
 */
package app.dental;

/**
 * Represents a pair of angles.
 *
 * @param x angle along x
 * @param y angle along y
 */
public final class Angles implements Angulation {
    public final float x;
    public final float y;

    public Angles(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Angles)) return false;

        Angles angles = (Angles) o;

        // Comparing with Float.compare instead of == lets a NaN angle equal itself, so Angles
        // holding NaN still work as hash keys.
        if (Float.compare(x, angles.x) != 0) return false;
        return Float.compare(y, angles.y) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        return result;
    }

    @Override
    public String toString() {
        return "Angles(" +
               "x=" + x +
               ", y=" + y +
               ')';
    }
}
