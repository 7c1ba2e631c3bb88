package app.events;

/**
 * Empty base for the message screen's loading and dialog states, which reach its effect handler
 * as attachment actions (MessageDoctorEffectHandler).
 */
public abstract class BaseLoading extends AttachmentAction {
}
