/*
 * Attachment action with no data; compared by identity with INSTANCE.
 */
package app.events;

public final class Pause extends AttachmentAction {
    public static final Pause INSTANCE = new Pause();
}
