package app.events;

/**
 * Empty base for actions that open a link or mail.
 */
public abstract class LinkAction {
}
