package startup

import app.storage.FileStore
import app.sync.AppUpdateChecker
import app.sync.CleanupStoreProvider
import com.bumptech.glide.Glide
import com.h43.jalrarix.DMApp
import java.util.Date

/**
 * Housekeeping that DMApp launches once per start, off the main thread: stale local records,
 * cached files older than sixty days, and Glide's disk cache when an account's migrations ask for
 * it.
 */
class AppCleanup(
    private val updateChecker: AppUpdateChecker,
    private val storeProvider: CleanupStoreProvider,
    private val app: DMApp,
) {
    suspend fun run() {
        storeProvider.purgeStaleRecords()
        updateChecker.remoteStore.cleanupOlderThan(
            Date(System.currentTimeMillis() - FileStore.SIXTY_DAYS.inWholeMilliseconds)
        )
        if (app.shouldClearGlideDiskCache()) {
            Glide.get(app).clearDiskCache()
        }
    }
}
