package app.sync;

/**
 * Idle status under SyncState rather than SyncBusyState, normally used through INSTANCE.
 */
public final class SyncIdleState
    extends SyncState {
    public static final SyncIdleState INSTANCE = new SyncIdleState();
}
