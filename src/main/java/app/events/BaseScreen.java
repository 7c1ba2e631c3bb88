/*
 * Empty abstract base for screen types; it declares no fields or methods.
 */
package app.events;

public abstract class BaseScreen {
}
