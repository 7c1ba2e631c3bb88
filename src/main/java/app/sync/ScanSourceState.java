/*
 * A busy sync status that carries the ScanTask it concerns.
 */
package app.sync;

import app.capture.ScanTask;

public final class ScanSourceState
    extends SyncBusyState {
    public final ScanTask source;

    public ScanSourceState(ScanTask scanTask) {
        this.source = scanTask;
    }
}
