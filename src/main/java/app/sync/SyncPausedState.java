package app.sync;

/**
 * Active status with no data; each constructor call gives a distinct object, so match it by type.
 */
public final class SyncPausedState
    extends SyncActiveState {
    public SyncPausedState() {
        super();
    }

}
