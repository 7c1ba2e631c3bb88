/*
 * Fetches every photoset of the request patient and converts each one into a PreviousScan for
 * local use. The API call takes the current time in whole seconds as a string, the Auth's
 * credentials and the patient's profile id. Each photoset's text statuses, scan type and aligner
 * instruction are turned into codes or enum values. Every server timestamp is scaled from seconds
 * to milliseconds.
 */
package app.auth2

import app.domain.user.PhotosetPhoto
import app.domain.user.PreviousScan
import app.messaging.AlignerAction
import app.model.Auth
import app.model.Patient
import app.util3.ImageShadowUtils.singletonMapOf
import java.util.Date

class PhotosetsFetcher(
    private val repository: ConnectedApiRepository,
    private val request: Patient
) : suspend (Auth) -> List<PreviousScan> {

    override suspend fun invoke(auth: Auth): List<PreviousScan> {
        val api = repository.apiFactory.getApi(auth.env)
        // Current epoch time truncated to whole seconds; for example, 1234567 ms becomes "1234".
        val timestamp = (Date().time / 1000).toString()
        val photosets = api.getPhotosets2(
            timestamp, singletonMapOf(auth.credentials), request.profileId
        )
        // Every scan is tied to the patient's local persistence id, so a patient that has no
        // persistence id makes this throw before any mapping.
        val patientPersistenceId = request.persistenceId!!
        return with(ApiMapper) {
            // Any public_status outside the six known strings falls back to 5, the same code as
            // "validated".
            photosets.photosets.map { photoset ->
                // status codes of the scan, derived from the public status
                val status = when (photoset.public_status) {
                    "sent" -> 1
                    "pending" -> 2
                    "rejected" -> 3
                    "expired" -> 4
                    "validated" -> 5
                    "cancelled" -> 6
                    else -> 5
                }
                val scanType = photoset.type.toScanType()
                // The start timestamp depends on the case. Scan type 2 uses start_date, or
                // created_at if start_date is null. Otherwise, status 6 ("cancelled") uses
                // created_at, and every other scan uses start_date as is.
                val dueDateTimestamp: Long? = if (scanType == 2) {
                    photoset.start_date ?: photoset.created_at
                } else if (status == 6) {
                    photoset.created_at
                } else {
                    photoset.start_date
                }

                // Seconds become milliseconds by multiplying by 1000. A missing start, upload or
                // due date becomes 0L, while a missing publication date stays null. Only photos
                // whose media_type is "image" are kept, and each is marked 1 when its state is
                // "rejected" and 2 otherwise. Unknown aligner instruction types map to a null
                // alignerAction.
                PreviousScan(
                    id = photoset.id,
                    patientPersistenceId = patientPersistenceId,
                    rawStatus = photoset.status,
                    photosetId = photoset.photoset_id,
                    startDate = dueDateTimestamp?.let { it * 1000 } ?: 0L,
                    createdDate = photoset.last_update * 1000,
                    uploadDate = photoset.upload_date?.let { it * 1000 } ?: 0L,
                    uploadDone = photoset.has_all_original_photos_uploaded,
                    publicationDate = photoset.publication_date?.let { it * 1000 },
                    uploadAndComputationDone = photoset.has_all_original_photos_uploaded_and_computed,
                    steps = photoset.steps,
                    publicStatus = status,
                    doctorComment = photoset.doctor_comment,
                    photos = photoset.photos.filter { photo ->
                        photo.media_type == "image"
                    }.map { photo ->
                         PhotosetPhoto(
                             photo.id,
                             photo.photo_evaluation_label,
                             photo.angle,
                             photo.media_type.toMediaTypeCode(),
                             if (photo.state == "rejected") 1 else 2,
                             photo.photo_evaluation_title,
                             photo.photo_evaluation_advice,
                             photo.photo_evaluation_tutorial_title,
                             photo.photo_evaluation_tutorial_video_url,
                             photo.photo_evaluation_tutorial_thumbnail_url,
                         )
                    },
                    type = scanType,
                    patientComment = photoset.patient_comment,
                    createdByPatient = photoset.was_created_by_patient,
                    cancelledReason = photoset.cancelled_reason,
                    cancelledByPatient = photoset.was_cancelled_by_patient,
                    alignerAction = when (photoset.change_aligner_instruction_type) {
                        "go" -> AlignerAction.GO
                        "nogo" -> AlignerAction.NOGO
                        "go_back" -> AlignerAction.GOBACK
                        else -> null
                    },
                    dueDate = photoset.due_date?.let { it * 1000 } ?: 0L,
                    examId = photoset.exam_id,
                    alignerIndex = photoset.aligner_index,
                    isLocal = false,
                    isExtra = photoset.is_extra,
                    monitoringId = photoset.exam.monitoring_id,
                    hasAdapter = photoset.hasScanboxAdapter,
                )
            }.toList()
        }
    }
}
