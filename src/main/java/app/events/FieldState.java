package app.events;

import app.model.ImageInfo;

/**
 * Values that every field state holds: whose field it is, its value and image, and two flags.
 */
public abstract class FieldState implements PatientItem {
    public final boolean isPatient;
    public final String value;
    public final ImageInfo imageInfo;
    public final boolean enabled;
    public final boolean isReadonly;

    public FieldState(boolean isPatient, String value, ImageInfo imageInfo, boolean enabled, boolean isReadonly) {
        this.isPatient = isPatient;
        this.value = value;
        this.imageInfo = imageInfo;
        this.enabled = enabled;
        this.isReadonly = isReadonly;
    }

    // PatientItem, by constructor position.
    @Override
    public final boolean getHasValue() {
        return isPatient;
    }

    @Override
    public final String getName() {
        return value;
    }

    @Override
    public final ImageInfo getImage() {
        return imageInfo;
    }

    @Override
    public final boolean getLogoutMode() {
        return enabled;
    }

    @Override
    public final boolean getLocked() {
        return isReadonly;
    }
}
