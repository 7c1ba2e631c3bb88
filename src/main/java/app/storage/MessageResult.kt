package app.storage

/**
 * Outcome of sending the composer's text for a patient (AccountSyncManager.submitScan with the
 * scan's comment, or authenticate): sent and confirmed, refused, already done, the service is
 * unavailable, or sent without a confirmation to show. The Messages tab (MessageDisplayJob) reads
 * it by position: 0 confirms, 2 empties the composer, 3 tells of the maintenance, others fail.
 */
enum class MessageResult {
    SUCCESS,
    FAIL,
    ALREADY_AUTHENTICATED,
    UNAVAILABLE,
    SUCCESS_WITHOUT_CONFIRMATION,
}
