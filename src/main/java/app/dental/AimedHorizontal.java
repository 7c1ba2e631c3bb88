/*
 * Immutable value holding an angulation, an id and an aim-the-center switch, always reporting the
 * Horizontal camera position. equals, hashCode and toString all work on the three constructor
 * values, and withAngulation returns a new instance instead of changing this one.
 */
package app.dental;

import app.util3.CommonUtils;

public final class AimedHorizontal implements Alignable {
    public final float angulation;
    public final boolean aimTheCenter;
    public final int id;
    /**
     * Always set to CameraPosition.Horizontal by the constructor, so it is left out of equals and
     * hashCode.
     */
    private final CameraPosition position;

    public AimedHorizontal(float angulation, int id, boolean aimTheCenter) {
        this.id = id;
        this.angulation = angulation;
        this.aimTheCenter = aimTheCenter;
        this.position = CameraPosition.Horizontal;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AimedHorizontal)) return false;
        AimedHorizontal that = (AimedHorizontal) o;
        if (this.id != that.id) return false;
        if (Float.compare(this.angulation, that.angulation) != 0) return false;
        return this.aimTheCenter == that.aimTheCenter;
    }

    @Override
    public float angulation() {
        return this.angulation;
    }

    @Override
    public CameraPosition getPosition() {
        return this.position;
    }

    public int hashCode() {
        // Integer.hashCode(id) * 31 seeds CommonUtils.hashCombineFloat together with the
        // angulation; the aimTheCenter hash is added afterwards.
        int result = CommonUtils.hashCombineFloat(Integer.hashCode(this.id) * 31, this.angulation, 31);
        int result3 = Boolean.hashCode(this.aimTheCenter);
        return result3 + result;
    }

    /**
     * The text starts with "Horizontal(", the same prefix HorizontalBite prints, so only the field
     * names tell the two apart.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(id=");
        sb.append(this.id);
        sb.append(", angulation=");
        sb.append(this.angulation);
        sb.append(", aimTheCenter=");
        return CommonUtils.appendBoolAndString(")", sb, this.aimTheCenter);
    }

    @Override
    public Alignable withAngulation(float f) {
        return new AimedHorizontal(f, this.id, this.aimTheCenter);
    }
}
