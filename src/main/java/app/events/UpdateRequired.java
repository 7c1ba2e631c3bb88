/*
 * Download state recording whether the required update is local. Two instances are equal when
 * their flags match.
 */
package app.events;

import app.util3.CommonUtils;

public final class UpdateRequired extends DownloadState {
    public final boolean isLocalUpdate;

    public UpdateRequired(boolean isLocalUpdate) {
        this.isLocalUpdate = isLocalUpdate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A Downloading state fails this check even though both extend DownloadState.
        if (!(obj instanceof UpdateRequired)) {
            return false;
        }

        var other = (UpdateRequired) obj;

        return this.isLocalUpdate == other.isLocalUpdate;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1231 and false to 1237.
        return Boolean.hashCode(this.isLocalUpdate);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("UpdateRequired(isLocalUpdate="), this.isLocalUpdate);
    }
}
