/*
 * Removes the scan file from the file store, then posts FILE_DELETED.
 */
package app.viewmodel

import events.ScanImportEvent

private suspend fun ScanFileImporterTarget.scanFileDeleter() {
        fileStore.removeFile(scanFile)

        postEvent(ScanImportEvent.FILE_DELETED)
    }
