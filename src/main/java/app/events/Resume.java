/*
 * Attachment action without data, distinct by class from Resume2.
 */
package app.events;

public final class Resume extends AttachmentAction {
    public static final Resume INSTANCE = new Resume();
}
