package app.sync;

/**
 * Base of the sync states: SyncState (idle and outcomes) and SyncBusyState (work under way).
 */
public abstract class SyncStatus {
}
