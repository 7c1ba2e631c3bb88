/*
 * Clears the stored scan for the presenter's request, then ensures its entry directory exists,
 * both inside one child coroutine.
 */
package app.scan2

import app.storage.FileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchScan(presenter: DemoCapturePresenter) {
    val logging = launch {
        (presenter.storage as FileStore).removeScan(presenter.buildRequest())
        (presenter.storage as FileStore).ensureEntryDir(presenter.buildRequest())
    }
    // Suspends until both storage steps finish, so callers see them done.
    logging.join()
}
