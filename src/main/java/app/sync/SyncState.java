package app.sync;

/**
 * Abstract SyncStatus branch separate from SyncBusyState; SyncIdleState extends it.
 */
public abstract class SyncState
    extends SyncStatus {
}
