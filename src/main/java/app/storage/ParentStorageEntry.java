/*
 * Wraps a StorageEntry and keeps it in a second field, which getParent returns.
 */
package app.storage;

public final class ParentStorageEntry extends WrappedStorageEntry {

    public final StorageEntry parentEntry;

    public ParentStorageEntry(StorageEntry parent) {
        super(parent);

        parentEntry = parent;
    }

    @Override
    public final StorageEntry getParent() {
        return parentEntry;
    }
}
