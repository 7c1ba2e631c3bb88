/*
 * Abstract base for Loading and the loading states with forceGo flags.
 */
package app.events;

public abstract class LoadingState {
}
