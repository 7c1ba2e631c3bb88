/*
 * Uploads the scan file for the fetched account and patient with an optional comment, writes
 * upload percentages into progress, then acts on the upload result.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import events.ScanImportEvent
import kotlinx.coroutines.launch
import repository.UploadResult

private suspend fun ScanFileImporterTarget.scanFileImporter(comment: String) {
        // Without an account, no import starts and no event is posted.
        val account = fetchRecords() ?: return
        startImport()
        postEvent(ScanImportEvent.IMPORT_STARTED)
        progress.set(0)
        // A blank comment is sent as null
        when (scanUploader.upload(
                account,
                patientId,
                comment.takeIf { it.isNotBlank() },
                scanFile.path,
                { percent -> progress.set(percent) }
        )) {
            UploadResult.SUCCESS -> {
                // finish runs in its own coroutine on viewModelScope, so this function returns
                // without waiting for it.
                viewModelScope.launch { finish() }
            }
            UploadResult.CANCELLED -> {
                cancel()
            }
            UploadResult.RESET -> {
                reset()
            }
            else -> postEvent(ScanImportEvent.IMPORT_FAILED)
        }
    }
