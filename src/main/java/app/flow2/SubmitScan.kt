package app.flow2

import app.capture.Scan
import app.model.PatientIdentity
import app.storage.CancelResult
import app.storage.MessageResult
import app.sync.AccountSyncManager

/**
 * The composer's text sent with the patient's current scan in the cancel-scan flow
 * (sendMessage): the scan's photoset is cancelled with the text as its reason
 * (AccountSyncManager.cancelScan), and the outcome is given as the composer's MessageResult: a
 * scan that was already cancelled counts as done (ALREADY_AUTHENTICATED), maintenance as
 * UNAVAILABLE, any other failure (or an ended session) as FAIL.
 */
suspend fun AccountSyncManager.submitScan(key: PatientIdentity, scan: Scan, text: String?): MessageResult =
    when (cancelScan(key, scan, text.orEmpty())) {
        CancelResult.Success -> MessageResult.SUCCESS
        CancelResult.AlreadyCanceled -> MessageResult.ALREADY_AUTHENTICATED
        CancelResult.Maintenance -> MessageResult.UNAVAILABLE
        CancelResult.Failure, CancelResult.Logout -> MessageResult.FAIL
    }
