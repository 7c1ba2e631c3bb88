/*
 * Empty abstract base for dialog types; it declares no fields or methods.
 */
package app.events;

public abstract class BaseDialog {
}
