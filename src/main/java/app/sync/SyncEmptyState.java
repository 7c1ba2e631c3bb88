/*
 * Busy status with no data, normally used through the shared INSTANCE.
 */
package app.sync;

public final class SyncEmptyState
    extends SyncBusyState {
    public static final SyncEmptyState INSTANCE = new SyncEmptyState();
}
