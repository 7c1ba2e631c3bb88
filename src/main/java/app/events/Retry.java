/*
 * Attachment action with no fields, accessed through its shared INSTANCE.
 */
package app.events;

public final class Retry extends AttachmentAction {
    public static final Retry INSTANCE = new Retry();
}
