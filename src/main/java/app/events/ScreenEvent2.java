package app.events;

import app.action2.ActionHandler;

/**
 * Marker for screen events; it adds nothing beyond ActionHandler.
 */
public interface ScreenEvent2 extends ActionHandler {
    // The profile rows MfaFragment binds to its view model (AccountProfileViewModel).
    void onHelpClicked();

    void onRegulatoryClicked();

    void onContactClicked();

    void onMfaClicked();
}
