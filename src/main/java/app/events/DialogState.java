/*
 * Abstract, memberless base for the dialog states defined alongside it.
 */
package app.events;

public abstract class DialogState {
}
