/*
 * Holds five values fixed at construction and exposes them as a PatientItem, each getter returning
 * the constructor argument in the same position.
 */
package app.events;

import app.model.ImageInfo;

/**
 * Values that every screen state shows: progress, error text, badge, enabled flag and footer.
 */
public abstract class ScreenStateBase implements PatientItem {
    public final boolean inProgress;
    public final String error;
    public final ImageInfo badge;
    public final boolean enabled;
    public final boolean showFooterMessage;

    /**
     * Every field is final, so changing a value needs a new instance; a null error or badge is
     * stored as given.
     */
    public ScreenStateBase(boolean inProgress, String error, ImageInfo badge, boolean enabled, boolean showFooterMessage) {
        this.inProgress = inProgress;
        this.error = error;
        this.badge = badge;
        this.enabled = enabled;
        this.showFooterMessage = showFooterMessage;
    }

    // PatientItem, by constructor position.
    @Override
    public final boolean getHasValue() {
        return inProgress;
    }

    @Override
    public final String getName() {
        return error;
    }

    @Override
    public final ImageInfo getImage() {
        return badge;
    }

    @Override
    public final boolean getLogoutMode() {
        // logoutMode returns enabled, the fourth argument, so both names always read the same
        // flag.
        return enabled;
    }

    @Override
    public final boolean getLocked() {
        return showFooterMessage;
    }
}
