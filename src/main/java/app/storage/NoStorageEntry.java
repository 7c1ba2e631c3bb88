/*
 * A bare StorageEntry subtype that adds no fields or methods.
 */
package app.storage;

public final class NoStorageEntry extends StorageEntry {
}
