/*
 * Open busy status with no data of its own, extended by the paused and queued states.
 */
package app.sync;

public class SyncActiveState
    extends SyncBusyState {
}
