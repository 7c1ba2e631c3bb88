package app.storage;

/**
 * A state of the scan upload queue (UploadStateMachine emits them); subclasses carry the scan and
 * step that they are about.
 */
public abstract class StorageEntry {
}
