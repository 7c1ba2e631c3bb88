package app.events;

/**
 * Empty base for the view states of the settings screens.
 */
public abstract class ViewState {
}
