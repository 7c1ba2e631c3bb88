/*
 * Holds one shared instance, EMPTY, of a member-less StorageEntry subtype.
 */
package app.storage;

public final class EmptyStorageEntry extends StorageEntry {

    public static final EmptyStorageEntry EMPTY = new EmptyStorageEntry();
}
