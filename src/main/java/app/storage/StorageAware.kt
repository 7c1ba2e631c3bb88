package app.storage

/**
 * A store that works on the stored patients (InsightCoordinator, the achievements store).
 */
interface StorageAware
