/*
 * List item marking a loading failure. isMaintenance is its only state, so equality, hash and
 * string form all depend on that flag alone.
 */
package app.model;

import app.util3.CommonUtils;

public final class LoadingError extends ListItem {

    public final boolean isMaintenance;

    public LoadingError(boolean isMaintenance) {
        this.isMaintenance = isMaintenance;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingError)) return false;

        LoadingError otherError = (LoadingError)other;
        return this.isMaintenance == otherError.isMaintenance;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isMaintenance);
    }

    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("LoadingError(isMaintenance="), this.isMaintenance);
    }

}
