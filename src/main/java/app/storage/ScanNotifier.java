package app.storage;

/**
 * The screen that the app update check reports to; BaseActivity is one, and is sent to the
 * force-update screen when an update is required.
 */
public interface ScanNotifier {
}
