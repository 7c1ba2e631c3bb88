/*
 * A StorageEntry that carries one Scan, set once at construction.
 */
package app.storage;

import app.capture.Scan;

public final class StorageFileEntry extends StorageEntry {

    public final Scan file;
    
    public StorageFileEntry(Scan file) {
        this.file = file;
    }
}
