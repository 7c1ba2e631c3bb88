/*
 * Uploads a before or after image for a patient through the connected API repository, with the
 * request property chosen from imageType. A successful upload yields DoctorAppSettings, which are
 * passed to PhotoCacheFlushAction to be saved.
 */
package app.sync

import app.model.Patient3
import app.auth2.ConnectedApiRepository
import app.auth2.executeRequest
import app.auth2.ComfortScanCancelledByPatientRef
import app.auth2.ComfortScanPublishedRef
import app.auth2.MessageSentToTeamRef
import app.auth2.PatientAlignersModifiedProperty
import app.auth2.PatientGoalOverdueProperty
import app.auth2.PatientSentMessageProperty
import app.auth2.PlanningScanPublishedProperty
import app.auth2.SupportSentMessageProperty
import app.auth2.TimeframeNotificationProperty
import app.result.onSuccess
import app.util.clampIndex

class ImageLoadAction(
    val store : SettingsStoreBinding,
    val imageType: Int,
    val isBefore: Boolean,
) {

    /**
     * The with receiver resolves executeRequest and uploadImage on the repository, and the cast
     * throws ClassCastException if the settings source holds another repository type.
     */
    suspend operator fun invoke(patient: Patient3) =
        with (store.settingsSource.repository as ConnectedApiRepository) {
            // Clamped indices 0 through 8 each select one property, and any other value throws
            // NoWhenBranchMatchedException.
            val property = when(imageType.clampIndex()){
                0 -> ComfortScanCancelledByPatientRef
                1 -> ComfortScanPublishedRef
                2 -> MessageSentToTeamRef
                3 -> PatientAlignersModifiedProperty
                4 -> PatientGoalOverdueProperty
                5 -> PatientSentMessageProperty
                6 -> PlanningScanPublishedProperty
                7 -> SupportSentMessageProperty
                8 -> TimeframeNotificationProperty
                else -> throw NoWhenBranchMatchedException()
            }
            // The request runs for the patient's kind, and the value it supplies is passed to
            // uploadImage together with the property and the isBefore flag.
            executeRequest(patient.kind){
                uploadImage(it, patient, property, isBefore)
            }
        }.onSuccess(PhotoCacheFlushAction(store)::invoke)
}
