/*
 * Dialog state carrying a logout flag. Two instances are equal exactly when their flags agree.
 */
package app.events;

import app.util3.CommonUtils;

public final class ShowCustomApiServerUrlDialog extends DialogState {
    public final boolean logout;

    public ShowCustomApiServerUrlDialog(boolean logout) {
        this.logout = logout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Instances of other DialogState subclasses fail this check and compare unequal.
        if (!(obj instanceof ShowCustomApiServerUrlDialog)) {
            return false;
        }

        var other = (ShowCustomApiServerUrlDialog) obj;

        return this.logout == other.logout;
    }

    @Override
    public final int hashCode() {
        // The hash is 1231 when logout is true and 1237 otherwise.
        return Boolean.hashCode(this.logout);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("ShowCustomApiServerUrlDialog(logout="), this.logout);
    }
}
