/*
 * Immutable bite record tied to the Horizontal camera position, carrying an angulation, a label
 * value, an id and an int state. copy builds a variant with a new angulation, and withAngulation
 * calls it with mask 13 so that only the angulation changes. equals and hashCode cover id,
 * angulation, state and label, and toString renders the state through CommonUtils.stateName.
 */
package app.dental;

import animation.FieldHelper;
import app.format.StatementBindingHelper;
import app.util3.CommonUtils;

public final class BiteAngle implements Positioned {
    public final float angulation;
    public final int id;
    public final float label;
    public final CameraPosition position;
    public final int state;

    /**
     * Parameter order is angulation, label, id, state; swapping the two floats or the two ints
     * still compiles.
     */
    public BiteAngle(float angulation, float label, int id, int state) {
        this.id = id;
        this.angulation = angulation;
        this.state = state;
        this.label = label;
        this.position = CameraPosition.Horizontal;
    }

    /**
     * Always takes id and label from source and the angulation from the argument; only bit 4 of
     * mask decides the state. Example: mask 13 gives 13 & 4 = 4, so source's state is kept and the
     * state argument is ignored, while mask 0 uses the argument.
     */
    public static BiteAngle copy(BiteAngle source, float angulation, int state, int mask) {
        float angulation2 = angulation;
        int id = source.getId();
        int state2 = (mask & 4) != 0 ? source.getState() : state;
        float label = source.angulation2();
        return new BiteAngle(angulation2, label, id, state2);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BiteAngle)) return false;
        BiteAngle that = (BiteAngle) o;
        if (this.id != that.id) return false;
        if (Float.compare(this.angulation, that.angulation) != 0) return false;
        if (this.state != that.state) return false;
        return Float.compare(this.label, that.label) == 0;
    }

    @Override
    public float angulation() {
        return this.angulation;
    }

    @Override
    public float angulation2() {
        return this.label;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public CameraPosition getPosition() {
        return this.position;
    }

    @Override
    public int getState() {
        return this.state;
    }

    public int hashCode() {
        int result = CommonUtils.hashCombineFloat(Integer.hashCode(this.id) * 31, this.angulation, 31);
        int result2 = FieldHelper.combineHash(this.state, result, 31);
        return Float.hashCode(this.label) + result2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Bite(id=");
        sb.append(this.id);
        sb.append(", angulation=");
        sb.append(this.angulation);
        sb.append(", state=");
        sb.append(CommonUtils.stateName(this.state));
        sb.append(", label=");
        return StatementBindingHelper.appendFloatAndString(sb, this.label, ")");
    }

    @Override
    public Alignable withAngulation(float f) {
        // The state 0 passed here has no effect, because mask 13 has bit 4 set and the current
        // state is kept.
        return copy(this, f, 0, 13);
    }
}
