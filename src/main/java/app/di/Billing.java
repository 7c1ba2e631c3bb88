package app.di;

/**
 * Base of the events that a screen's view model posts after an action (DataState, ...).
 */
public abstract class Billing {
}
