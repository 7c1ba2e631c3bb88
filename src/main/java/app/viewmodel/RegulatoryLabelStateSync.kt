package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel

/**
 * Maps the stored label status to readState; statuses without a branch change nothing.
 */
private suspend fun RegulatoryLabelViewModel.syncState() {
    when (regulatoryDao.fetchLabelStatus(sessionId)) {
        UploadOutcome.Resolved -> readState.value = false
        UploadOutcome.CheckedAndValid -> readState.value = true
        UploadOutcome.NeedsUpload -> startUpload()
        UploadOutcome.Pending -> {
            // Pending starts a download only for a registered patient, but readState becomes true
            // either way.
            if (fetchRecords()?.isRegistered == true) startDownload()
            readState.value = true
        }
        UploadOutcome.Unavailable -> readState.value = false
        else -> {}
    }
}
