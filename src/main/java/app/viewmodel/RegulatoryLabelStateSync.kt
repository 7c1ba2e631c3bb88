/*
 * Loads the regulatory document for the account and maps the result onto readState. Logout and
 * Maintenance results also start an upload or a download. RegulatoryLabelStateSync wraps this as a
 * coroutine launch block.
 */
package app.viewmodel

import app.storage.CancelResult
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import kotlinx.coroutines.CoroutineScope

private suspend fun RegulatoryLabelViewModel.syncState() {
    when (regulatoryDao.loadDocument(accountId)) {
        CancelResult.Success -> readState.value = false
        CancelResult.Failure -> readState.value = true
        CancelResult.Logout -> startUpload()
        // Maintenance starts a download only for a registered patient, and sets readState to true
        // in either case.
        CancelResult.Maintenance -> {
            if (fetchRecords()?.isRegistered == true) startDownload()
            readState.value = true
        }
        CancelResult.AlreadyCanceled -> readState.value = false
        else -> {}
    }
}

/** [syncState] as the launch block that RegulatoryLabelViewModel and its screen start. */
class RegulatoryLabelStateSync(private val owner: RegulatoryLabelViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.syncState()
}
