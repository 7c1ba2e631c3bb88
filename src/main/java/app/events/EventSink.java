/*
 * Interface adding nothing to ActionHandler; it only narrows the type.
 */
package app.events;

import app.action2.ActionHandler;

public interface EventSink extends ActionHandler {
}
