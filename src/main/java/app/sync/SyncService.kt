package app.sync

/**
 * The sync service that AppUpdateModule is handed by Kodein; it calls nothing of it yet.
 */
class SyncService
