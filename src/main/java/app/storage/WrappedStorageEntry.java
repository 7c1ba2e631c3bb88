/*
 * Holds one wrapped StorageEntry, fixed at construction and returned by getParent, which
 * subclasses may override.
 */
package app.storage;

public class WrappedStorageEntry extends StorageEntry {

    public final StorageEntry parent;

    public WrappedStorageEntry(StorageEntry wrapped) {
        this.parent = wrapped;
    }

    public StorageEntry getParent() {
        return parent;
    }
}
