package app.action2;

/**
 * Base of the picker requests a view model posts to its screen (ImportExternalFile, ...).
 */
public abstract class DialogAction {
}
