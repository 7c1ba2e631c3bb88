package model

import app.model.Patient3

/**
 * The account a file download runs for (FileDownloadScheduler; AttachmentDetailViewModel hands it
 * its Patient3). The FileDownloader worker looks it up again by this id.
 */
typealias PatientSession = Patient3

val PatientSession.userId: Int
    get() = accountId
