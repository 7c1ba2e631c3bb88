/*
 * A FileEntry that carries one Scan, set once at construction.
 */
package app.storage;

import app.capture.Scan;

public final class CachedFileEntry extends FileEntry {

    public final Scan file;

    public CachedFileEntry(Scan file) {
        this.file = file;
    }
}
