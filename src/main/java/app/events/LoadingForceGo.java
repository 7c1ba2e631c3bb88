/*
 * Loading state carrying a forceGo flag. Two instances are equal when they share the same flag
 * value.
 */
package app.events;

import app.util3.CommonUtils;

public final class LoadingForceGo extends LoadingState {
    public final boolean forceGo;

    public LoadingForceGo(boolean forceGo) {
        this.forceGo = forceGo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A LoadingForceGoAction with the same flag is not equal, since the class must match.
        if (!(obj instanceof LoadingForceGo)) {
            return false;
        }

        var other = (LoadingForceGo) obj;

        return this.forceGo == other.forceGo;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1231 and false to 1237.
        return Boolean.hashCode(this.forceGo);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("LoadingForceGo(forceGo="), this.forceGo);
    }
}
