/*
 * ListItem reporting a load failure along with a maintenance flag. Equality and hashing both read
 * only that flag, which keeps them consistent, and the text form is built by CommonUtils from the
 * LoadingError(maintenance= prefix, the flag and a closing parenthesis.
 */
package agenda.item;

import app.util3.CommonUtils;

public final class LoadingErrorState extends ListItem {
    public final boolean maintenance;

    public LoadingErrorState(boolean maintenance) {
        this.maintenance = maintenance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingErrorState)) {
            return false;
        }
        return maintenance == ((LoadingErrorState) obj).maintenance;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(maintenance);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("LoadingError(maintenance="), maintenance);
    }
}
