package app.events;

/**
 * Empty abstract root for actions; subtypes add their own fields.
 * A navigation action: the upload screen's handler (ScanUploadStateHandler) takes them as one.
 */
public abstract class BaseAction extends NavigationAction {
}
