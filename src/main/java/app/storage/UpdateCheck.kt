package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * AppUpdateModule.checkForUpdate's work: the "local" source gives the installed build number, the
 * "remote" one the latest published build; when the published one is higher, onUpdateRequired runs
 * (on the caller's dispatcher). A missing number checks nothing.
 */
class UpdateCheck(
    private val store: AppVersionStatusStore,
    private val onUpdateRequired: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updateRequired = withContext(store.context) {
            val installed = store.localSource.getBuildNumber()
            val published = store.remoteSource.getBuildNumber()
            installed != null && published != null && published > installed
        }
        if (updateRequired) onUpdateRequired()
    }
}
