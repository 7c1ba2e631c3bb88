/*
 * Abstract root type for actions; it declares no fields or methods.
 */
package app.events;

public abstract class Action {
}
