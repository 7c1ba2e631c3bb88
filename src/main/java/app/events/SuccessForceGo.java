/*
 * Loading state for success that holds a forceGo flag. Equality and hash follow that flag alone.
 */
package app.events;

import app.util3.CommonUtils;

public final class SuccessForceGo extends LoadingState {
    public final boolean forceGo;

    public SuccessForceGo(boolean forceGo) {
        this.forceGo = forceGo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A SuccessForceGoAction with the same flag is rejected, because the class must match.
        if (!(obj instanceof SuccessForceGo)) {
            return false;
        }

        var other = (SuccessForceGo) obj;

        return this.forceGo == other.forceGo;
    }

    @Override
    public final int hashCode() {
        // true gives 1231 and false gives 1237.
        return Boolean.hashCode(this.forceGo);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("SuccessForceGo(forceGo="), this.forceGo);
    }
}
