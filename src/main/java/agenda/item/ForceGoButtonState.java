/*
 * Event carrying one force flag. Equality, hashing and the text form depend only on that flag, so
 * two instances built with the same flag are interchangeable as map or set keys.
 */
package agenda.item;

import app.util3.CommonUtils;

public final class ForceGoButtonState extends Event {
    public final boolean force;

    public ForceGoButtonState(boolean force) {
        this.force = force;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForceGoButtonState)) {
            return false;
        }
        return force == ((ForceGoButtonState) obj).force;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(force);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("ForceGoButton(force="), force);
    }
}
