/*
 * A StorageEntry pairing a Scan with a ScanTask, both set once at construction.
 */
package app.storage;

import app.capture.Scan;
import app.capture.ScanTask;

public final class StorageEntryWithInfo extends StorageEntry {

    public final Scan file;
    public final ScanTask info;

    public StorageEntryWithInfo(Scan file, ScanTask info) {
        this.file = file;
        this.info = info;
    }
}
