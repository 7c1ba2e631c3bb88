package app.events;

/**
 * Empty base for actions on a message attachment or the message screen.
 */
public abstract class AttachmentAction {
}
