package app.viewmodel

import app.coroutines.runSuspendCatching
import app.dispatch6.FutureAwaiter
import app.domain.user.PhotosetPhoto
import app.domain.user.PreviousScan
import app.media3.VideoUrl
import photo.PhotoEvaluation
import photo.ScanItem

// What MappingFlow reads of a scan and its photos to build the scan detail sections.

/**
 * The scan's comment shown in the message section is the patient's: the doctor's comment takes
 * precedence, so only a scan with a patient comment and no doctor comment shows one.
 */
val PreviousScan.isMessageFromPatient: Boolean
    get() = doctorComment == null && patientComment != null

/** A photo whose state is REJECTED (state 1, as Codecs.stateName names it). */
val PhotosetPhoto.isRejected: Boolean
    get() = state == 1

/**
 * A rejected photo carries its own rejection reason: the evaluation (title, advice) and the
 * tutorial (tuto fields) DtoMapper reads from it.
 */
val PhotosetPhoto.rejectionReason: PhotosetPhoto
    get() = this

/** The evaluation of a rejected photo (DtoMapper mode 1); null without title or advice. */
fun ScanDetailViewModel.photoEvaluation(photo: PhotosetPhoto): PhotoEvaluation? =
    DtoMapper(this, 1).invoke(photo) as PhotoEvaluation?

/** The tutorial video of a rejected photo (DtoMapper mode 0); null unless all its fields are set. */
fun ScanDetailViewModel.tutorial(photo: PhotosetPhoto): VideoUrl? =
    DtoMapper(this, 0).invoke(photo) as VideoUrl?

/** A tutorial video is told apart by its URL (the rejected photos section lists each once). */
val VideoUrl.id: String
    get() = videoUrl

/** The info section of the scan (the screen's progressState): [ScanDetailViewModel.buildScanInfo]. */
suspend fun ScanDetailViewModel.buildPreview(patient: app.model.Patient, scan: PreviousScan) =
    buildScanInfo(patient, scan)

/** The key the scan is looked up under in the patient's scans (its photosetId). */
internal val ScanDetailViewModel.scanKey: String
    get() = scanId

/** Where the image comparison reads the patient from (the view model's patient repository). */
internal val ScanDetailViewModel.config: Any
    get() = remoteSource

/** The photos of the scan. */
internal val PreviousScan.images: List<PhotosetPhoto>
    get() = photos


/** The kind of picture an angle code names (the codes FutureAwaiter.scanItemFor reads). */
internal fun String.toScanItem(): ScanItem = FutureAwaiter.scanItemFor(this)

/**
 * The scan's photos grouped against the previous scan's (the screen's comparisonState): the
 * outcome of [groupScanPhotosContinuation] as a Result (LoadContinuation2 wraps what it returns),
 * a failure when the previous scan's photos cannot be fetched.
 */
internal suspend fun ScanDetailViewModel.loadImages(
    photos: List<PhotosetPhoto>?,
    patient: app.model.Patient?,
    isProcessing: Boolean,
): Result<ScanDetailsPhotos> = runSuspendCatching { groupScanPhotosContinuation(photos, patient, isProcessing) }
