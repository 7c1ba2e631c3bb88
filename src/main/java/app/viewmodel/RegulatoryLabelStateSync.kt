package app.viewmodel

import app.storage.CancelResult
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel

/**
 * Maps the stored label status to readState; statuses without a branch change nothing.
 */
internal suspend fun RegulatoryLabelViewModel.syncState() {
    when (regulatoryDao.loadDocument(accountId)) {
        CancelResult.Success -> readState.value = false
        CancelResult.Failure -> readState.value = true
        CancelResult.Logout -> startUpload()
        CancelResult.Maintenance -> {
            // Pending starts a download only for a registered patient, but readState becomes true
            // either way.
            if (fetchRecords()?.isRegistered == true) startDownload()
            readState.value = true
        }
        CancelResult.AlreadyCanceled -> readState.value = false
        else -> {}
    }
}
