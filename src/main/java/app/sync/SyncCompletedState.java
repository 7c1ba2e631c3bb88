/*
 * Busy status with no data, normally used through the shared INSTANCE.
 */
package app.sync;

public final class SyncCompletedState
    extends SyncBusyState {
    public static final SyncCompletedState INSTANCE = new SyncCompletedState();
}
