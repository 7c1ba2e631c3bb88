/*
 * Empty abstract base for state types; it declares no fields or methods.
 */
package app.events;

public abstract class BaseState {
}
