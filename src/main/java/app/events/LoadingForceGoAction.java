/*
 * Navigation event carrying a forceGo flag, compared and hashed by it.
 */
package app.events;

import app.util3.CommonUtils;

public final class LoadingForceGoAction extends NavigationEvent {
    public final boolean forceGo;

    public LoadingForceGoAction(boolean forceGo) {
        this.forceGo = forceGo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LoadingForceGoAction)) {
            return false;
        }

        var other = (LoadingForceGoAction) obj;

        return this.forceGo == other.forceGo;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.forceGo);
    }

    @Override
    public final String toString() {
        // The printed label is LoadingForceGo, the same text the loading state prints, so only the
        // class tells the two apart.
        return CommonUtils.appendBoolAndString(")", new StringBuilder("LoadingForceGo(forceGo="), this.forceGo);
    }
}
