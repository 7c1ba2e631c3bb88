package ui;

/**
 * Base of the actions a screen hands to its ActionHandler (RetryAction, ...).
 */
public abstract class UiAction {
}
