package app.events;

/**
 * Common type of the entries of the message list (messages, loading and its error, dismissal).
 */
public abstract class BaseError {
}
