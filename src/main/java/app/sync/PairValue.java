/*
 * A RequestState pairing a ScanTask with an UploadItem, both fixed at construction.
 */
package app.sync;

import app.capture.ScanTask;
import app.capture.UploadItem;

public final class PairValue extends RequestState {
    public final ScanTask first;
    public final UploadItem second;

    public PairValue(ScanTask first, UploadItem second) {
        this.first = first;
        this.second = second;
    }
}
