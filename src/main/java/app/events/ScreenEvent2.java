package app.events;

import app.action2.ActionHandler;

/**
 * Marker for screen events; it adds nothing beyond ActionHandler.
 */
public interface ScreenEvent2 extends ActionHandler {
}
