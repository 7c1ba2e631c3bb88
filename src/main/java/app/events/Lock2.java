/*
 * Attachment action without data, referenced through its shared INSTANCE.
 */
package app.events;

public final class Lock2 extends AttachmentAction {
    public static final Lock2 INSTANCE = new Lock2();
}
