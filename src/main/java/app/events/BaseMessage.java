/*
 * Empty abstract base for message types; it declares no fields or methods.
 */
package app.events;

public abstract class BaseMessage {
}
