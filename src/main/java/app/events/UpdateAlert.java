package app.events;

/**
 * Stateless attachment action (an alert that the app must be updated); use the single shared
 * INSTANCE.
 */
public final class UpdateAlert extends AttachmentAction {
    public static final UpdateAlert INSTANCE = new UpdateAlert();
}
