/*
 * Abstract BaseScreen subclass that adds no members of its own.
 */
package app.events;

public abstract class ScreenEvent extends BaseScreen {
}
