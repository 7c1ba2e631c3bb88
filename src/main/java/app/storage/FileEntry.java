package app.storage;

/**
 * A scan's file state as the file store reports it: cached (kept for upload) or temporary.
 * Collectors switch over its two kinds, CachedFileEntry and TempFileEntry.
 */
public abstract class FileEntry extends ScanEventBase {
}
