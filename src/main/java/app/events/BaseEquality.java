package app.events;

/**
 * Empty base for list items and states compared by value.
 */
public abstract class BaseEquality {
}
