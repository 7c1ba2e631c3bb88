package app.events;

/**
 * Common type of the rows of the patient info list.
 */
public abstract class BaseEquality {
}
