package app.viewmodel

import app.storage.UploadStatus

/**
 * saveBitmap's names for the outcomes of sending the drawn picture (MessageV2Repository.uploadMessage):
 * sent, session ended, backend in maintenance; any other status is a failed send.
 */
object MessageSendOutcome {
    @JvmField val Resolved = UploadStatus.Success
    @JvmField val NeedsUpload = UploadStatus.Logout
    @JvmField val Pending = UploadStatus.Maintenance
}

/** The progress callback saveBitmap hands to the upload: it ignores the progress, as dispatchResult's does. */
object UploadSource {
    @JvmField val NO_OP_ACTION: (Int) -> Unit = {}
}
