package app.action2;

/**
 * Base of the navigation events a view model posts to its screen (GoToHome, GoToAccountList, ...).
 */
public abstract class DialogEvent {
}
