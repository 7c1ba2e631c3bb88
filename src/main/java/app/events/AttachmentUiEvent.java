package app.events;

/**
 * Empty base for events of the attachment screens.
 */
public abstract class AttachmentUiEvent {
}
