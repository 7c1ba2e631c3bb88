/*
 * A SyncState with no data, shared through INSTANCE.
 */
package app.sync;

public final class EmptyResult extends SyncState {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
