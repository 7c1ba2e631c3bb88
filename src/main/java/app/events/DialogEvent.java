/*
 * Interface extending ActionHandler that adds no methods of its own.
 */
package app.events;

import app.action2.ActionHandler;

public interface DialogEvent extends ActionHandler {
}
