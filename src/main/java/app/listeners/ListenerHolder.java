package app.listeners;

/**
 * The screen that receives the clicks of the scan history rows (ScanInfoAdapter hands it to each
 * row holder).
 */
public interface ListenerHolder {
}
