/*
 * Callback through which a component receives one UI action at a time.
 */
package app.di;

import ui.UiAction;

public interface ActionHandler {
    void handle(UiAction action);
}
