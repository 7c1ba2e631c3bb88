/*
 * Marker interface grouping navigation events under ActionHandler, adding no methods.
 */
package app.events;

import app.action2.ActionHandler;

public interface NavEvent extends ActionHandler {}
