package app.events;

import app.model.ImageInfo;

/**
 * Values that every field state holds: whose field it is, its value and image, and two flags.
 */
public abstract class FieldState {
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
}
