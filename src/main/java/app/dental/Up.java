/*
 * Immutable Tooth target with an id, an angulation and an aimTheCenter switch, always placed at
 * CameraPosition.Horizontal. withAngulation makes a new Up that differs only in angle, and
 * equality and hashing use id, angulation and the switch, not the position.
 */
package app.dental;

import app.util3.CommonUtils;

public final class Up implements Tooth {
    public final float angulation;
    public final boolean aimTheCenter;
    public final int id;
    private final CameraPosition position;

    @Override
    public Alignable withAngulation(float f) {
        // The argument order is angulation, id, flag, so the new angle goes first and the other
        // two values are carried over.
        return new Up(f, this.id, this.aimTheCenter);
    }

    public Up(float angulation, int id, boolean z) {
        this.id = id;
        this.angulation = angulation;
        this.aimTheCenter = z;
        // The position is fixed here and not taken from any argument, so copies stay Horizontal.
        this.position = CameraPosition.Horizontal;
    }

    @Override
    public final float angulation() {
        return this.angulation;
    }

    @Override
    public CameraPosition getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Up)) {
            return false;
        }
        Up up = (Up) obj;
        // Angles are compared with Float.compare: NaN equals NaN, but 0.0f and -0.0f differ.
        return this.id == up.id && Float.compare(this.angulation, up.angulation) == 0 && this.aimTheCenter == up.aimTheCenter;
    }

    @Override
    public int hashCode() {
        int hash = CommonUtils.hashCombineFloat(Integer.hashCode(this.id) * 31, this.angulation, 31);
        return Boolean.hashCode(this.aimTheCenter) + hash;
    }

    @Override
    public String toString() {
        return CommonUtils.appendBoolAndString(")",
                new StringBuilder("Up(id=").append(this.id).append(", angulation=").append(this.angulation).append(", aimTheCenter="), this.aimTheCenter);
    }
}
