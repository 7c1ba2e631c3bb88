package app.events;

/**
 * Empty base for simple screen events that carry no data.
 */
public abstract class SimpleEvent {
}
