/*
 * Attachment action without data, distinct by class from Resume.
 */
package app.events;

public final class Resume2 extends AttachmentAction {
    public static final Resume2 INSTANCE = new Resume2();
}
