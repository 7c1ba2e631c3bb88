package app.auth2

import app.model.Patient
import com.h43.jalrarix.net.API

// The names ScanRequestSender (the photoset request of a scan's upload) reads.

/** The patient's id on the server, the photoset's path (createPhotoset's profile_id). */
internal val Patient.code: String get() = profileId

/** The app's build number (read, not sent). */
internal val knownCodes: Int get() = config.AppBuild.VERSION_CODE

/**
 * createPhotoset with the scan's own nullable values: a scan without a photoset id cannot be
 * started (it throws, and the request fails), a missing patient comment is sent empty.
 */
internal suspend fun API.createPhotoset(
    requestTime: String,
    headers: Map<String, String>,
    profileId: String,
    photoSetId: String?,
    startDate: Long?,
    monitoringId: Int?,
    steps: String,
    protocolRevisionId: Int?,
    currentAlignerNumber: String,
    scanboxVersion: String,
    patientComment: String?,
    scanProcessVersion: String,
    hasScanboxAdapter: Int,
) = createPhotoset(
    requestTime, headers, profileId, photoSetId!!, startDate, monitoringId, steps, protocolRevisionId,
    currentAlignerNumber, scanboxVersion, patientComment ?: "", scanProcessVersion, hasScanboxAdapter
)
