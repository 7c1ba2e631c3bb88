/*
 * Busy status with no data; each constructor call gives a distinct object, so match it by type.
 */
package app.sync;

public final class SyncCancelledState
    extends SyncBusyState {
    public SyncCancelledState() {
        super();
    }

}
