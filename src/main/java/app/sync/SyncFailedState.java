package app.sync;

/**
 * Busy status with no data, normally used through the shared INSTANCE.
 */
public final class SyncFailedState
    extends SyncBusyState {
    public static final SyncFailedState INSTANCE = new SyncFailedState();
}
