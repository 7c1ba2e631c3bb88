/*
 * Dialog state holding an isFromDoctorApp flag, compared, hashed and printed by that flag.
 */
package app.events;

import app.util3.CommonUtils;

public final class ShowAutomaticLogoutDialog extends DialogState {
    public final boolean isFromDoctorApp;

    public ShowAutomaticLogoutDialog(boolean isFromDoctorApp) {
        this.isFromDoctorApp = isFromDoctorApp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Only this exact class passes, so the similarly named simple event with an equal flag is
        // unequal.
        if (!(obj instanceof ShowAutomaticLogoutDialog)) {
            return false;
        }

        var other = (ShowAutomaticLogoutDialog) obj;

        return this.isFromDoctorApp == other.isFromDoctorApp;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isFromDoctorApp);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("ShowAutomaticLogoutDialog(isFromDoctorApp="), this.isFromDoctorApp);
    }
}
