/*
 * Data-free attachment action; equality is identity, so use INSTANCE.
 */
package app.events;

public final class Restart extends AttachmentAction {
    public static final Restart INSTANCE = new Restart();
}
