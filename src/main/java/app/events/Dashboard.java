/*
 * Attachment action without fields; equality falls back to object identity.
 */
package app.events;

public final class Dashboard extends AttachmentAction {
    public static final Dashboard INSTANCE = new Dashboard();
}
