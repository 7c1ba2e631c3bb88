/*
 * Abstract SyncStatus branch extended by the active, cancelled, completed, empty, failed and
 * ScanTask-carrying states.
 */
package app.sync;

public abstract class SyncBusyState
    extends SyncStatus {
}
