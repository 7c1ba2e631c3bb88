/*
 * Attachment action with no fields, reached through its INSTANCE constant.
 */
package app.events;

public final class Sync extends AttachmentAction {
    public static final Sync INSTANCE = new Sync();
}
