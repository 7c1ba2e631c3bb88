/*
 * A FileEntry that carries one Scan, set once at construction.
 */
package app.storage;

import app.capture.Scan;

public final class TempFileEntry extends FileEntry {

    public final Scan file;

    public TempFileEntry(Scan file) {
        this.file = file;
    }
}
