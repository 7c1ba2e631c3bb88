package app.storage

/**
 * Outcome of sending the composer's text for a patient (AccountSyncManager.submitScan with the
 * scan's comment, or authenticate): sent and confirmed, sent without a confirmation to show,
 * already done, refused, or the service is unavailable.
 */
enum class MessageResult {
    SUCCESS,
    SUCCESS_WITHOUT_CONFIRMATION,
    ALREADY_AUTHENTICATED,
    FAIL,
    UNAVAILABLE,
}
