/*
 * Navigation event carrying a forceGo flag, compared and hashed by that flag alone.
 */
package app.events;

import app.util3.CommonUtils;

public final class ErrorForceGoAction extends NavigationEvent {
    public final boolean forceGo;

    public ErrorForceGoAction(boolean forceGo) {
        this.forceGo = forceGo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ErrorForceGoAction)) {
            return false;
        }

        var other = (ErrorForceGoAction) obj;

        return this.forceGo == other.forceGo;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.forceGo);
    }

    @Override
    public final String toString() {
        // Prints with the ErrorForceGo label, so equal flags print alike for this class and the
        // loading state. The two still never compare equal, because equals checks the exact class.
        return CommonUtils.appendBoolAndString(")", new StringBuilder("ErrorForceGo(forceGo="), this.forceGo);
    }
}
