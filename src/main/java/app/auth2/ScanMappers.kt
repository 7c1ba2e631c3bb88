package app.auth2

import app.domain.user.PreviousScanPhoto
import app.domain.user.PreviousScanPhotos
import app.domain.user.PreviousScanV2
import app.domain.user.ScanComment
import app.domain.user.ScanStatus
import app.equipment.Equipment
import app.messaging.AlignerAction
import com.h43.jalrarix.net.API
import java.util.Date
import java.util.Locale

/*
 * Maps the backend's v2 scan (patients/{id}/scans, scans/{id}) onto the published scan the app
 * stores in previous_scan_v2 and shows in the scan history and detail.
 */

/**
 * The scan of patient [shouldShowMidSet] as account [accountId] sees it (ScanListLoader passes the
 * account and the patient id it listed the scans of; ScanResultContinuation names the second
 * value after its own argument). Dates are epoch seconds; the photos are keyed by their step.
 */
fun API.Scan.toScan(accountId: Int, shouldShowMidSet: Int): PreviousScanV2 = with(ApiMapper) {
    PreviousScanV2(
        accountId,
        shouldShowMidSet,
        scan_id,
        Date(due_date * 1000L),
        expired_date?.let { Date(it * 1000L) },
        start_date?.let { Date(it * 1000L) },
        upload_date?.let { Date(it * 1000L) },
        publication_date?.let { Date(it * 1000L) },
        type.toScanType(),
        scanStatusOf(status),
        expected_image_mode_steps,
        expected_hybrid_mode_steps,
        steps,
        aligner_index,
        when (aligner_change_instruction) {
            "go" -> AlignerAction.GO
            "nogo" -> AlignerAction.NOGO
            "go_back" -> AlignerAction.GOBACK
            else -> null
        },
        aligner_change_comment,
        patient_comments.map { ScanComment(Date(it.creation_date * 1000L), it.comment) },
        doctor_comments.map { ScanComment(Date(it.creation_date * 1000L), it.comment) },
        scanbox?.let { if (it.version == "pro") Equipment.ScanboxPro else Equipment.Scanbox },
        monitoring.toMonitoring(),
        PreviousScanPhotos(photos.cropped.toScanPhotos(), photos.extracted?.toScanPhotos()),
        hasScanboxAdapter,
    )
}

/** The scan's status by name ("validated" is Validated); an unknown one counts as validated, as for photosets. */
private fun scanStatusOf(status: String): ScanStatus =
    ScanStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: ScanStatus.Validated

/** Photos by step, in the order the answer lists them; a "rejected" photo has state 1, any other 2 (unknown). */
private fun Map<String, API.ScanPhoto>.toScanPhotos(): List<PreviousScanPhoto> = with(ApiMapper) {
    map { (step, photo) ->
        PreviousScanPhoto(
            Date(photo.upload_date * 1000L),
            photo.media_type.toMediaTypeCode(),
            step,
            photo.original.url,
            photo.preview?.url,
            if (photo.status.lowercase(Locale.US) == "rejected") 1 else 2,
        )
    }
}
