package app.events;

/**
 * Empty base for selections made on the message screen.
 */
public abstract class BaseSelection {
}
