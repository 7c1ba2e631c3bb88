/*
 * Attachment action with no fields, exposed as the INSTANCE constant.
 */
package app.events;

public final class Reload extends AttachmentAction {
    public static final Reload INSTANCE = new Reload();
}
