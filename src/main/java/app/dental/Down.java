/*
 * Immutable Tooth target holding an id, an angulation and an aimTheCenter switch, with its camera
 * position set to Horizontal by the constructor. withAngulation returns a fresh copy with only the
 * angle changed, and equality and hash cover the three fields but not the position.
 */
package app.dental;

import app.util3.CommonUtils;

public final class Down implements Tooth {
    public final float angulation;
    public final boolean aimTheCenter;
    public final int id;
    private final CameraPosition position;

    @Override
    public Alignable withAngulation(float f) {
        // The copy keeps id and aimTheCenter. Note that the constructor takes its arguments in the
        // order angulation, id, flag.
        return new Down(f, this.id, this.aimTheCenter);
    }

    public Down(float angulation, int id, boolean z) {
        this.id = id;
        this.angulation = angulation;
        this.aimTheCenter = z;
        // The position is Horizontal whatever the arguments are, so every copy made by
        // withAngulation is Horizontal too.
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
        if (!(obj instanceof Down)) {
            return false;
        }
        Down down = (Down) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return this.id == down.id && Float.compare(this.angulation, down.angulation) == 0 && this.aimTheCenter == down.aimTheCenter;
    }

    @Override
    public int hashCode() {
        int hash = CommonUtils.hashCombineFloat(Integer.hashCode(this.id) * 31, this.angulation, 31);
        return Boolean.hashCode(this.aimTheCenter) + hash;
    }

    @Override
    public String toString() {
        return CommonUtils.appendBoolAndString(")",
                new StringBuilder("Down(id=").append(this.id).append(", angulation=").append(this.angulation).append(", aimTheCenter="), this.aimTheCenter);
    }
}
