/*
 * Abstract base, with no members, for action states such as ClearState.
 */
package app.events;

public abstract class ActionState {
}
