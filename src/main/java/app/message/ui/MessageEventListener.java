/*
 * An interface with no members, so implementing it requires no methods.
 */
package app.message.ui;

public interface MessageEventListener {
}
