/*
 * Simple event carrying an isFromDoctorApp flag. Equality and hash depend only on that flag.
 */
package app.events;

import app.util3.CommonUtils;

public final class ShowAutomaticLogout extends SimpleEvent {
    public final boolean isFromDoctorApp;

    public ShowAutomaticLogout(boolean isFromDoctorApp) {
        this.isFromDoctorApp = isFromDoctorApp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A ShowAutomaticLogoutDialog with the same flag never matches, since the class must be
        // identical.
        if (!(obj instanceof ShowAutomaticLogout)) {
            return false;
        }

        var other = (ShowAutomaticLogout) obj;

        return this.isFromDoctorApp == other.isFromDoctorApp;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1231 and false to 1237.
        return Boolean.hashCode(this.isFromDoctorApp);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("ShowAutomaticLogout(isFromDoctorApp="), this.isFromDoctorApp);
    }
}
