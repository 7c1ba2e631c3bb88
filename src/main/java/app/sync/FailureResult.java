/*
 * A SyncState that carries a Throwable, kept in cause.
 */
package app.sync;

public final class FailureResult extends SyncState {
    public final Throwable cause;

    public FailureResult(Throwable webPath) {
        this.cause = webPath;
    }
}
