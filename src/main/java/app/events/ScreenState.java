/*
 * Screen state that adds a HealthService to the five values held by ScreenStateBase.
 */
package app.events;

import app.model.HealthService;
import app.model.ImageInfo;

public final class ScreenState extends ScreenStateBase {
    public final HealthService state;

    public ScreenState(boolean inProgress, String error, ImageInfo badge, boolean enabled, HealthService state, boolean showFooterMessage) {
        // Passes every argument except state through to ScreenStateBase unchanged.
        super(inProgress, error, badge, enabled, showFooterMessage);
        this.state = state;
    }
}
