/*
 * Attachment action without data, used via its shared INSTANCE constant.
 */
package app.events;

public final class Stop extends AttachmentAction {
    public static final Stop INSTANCE = new Stop();
}
