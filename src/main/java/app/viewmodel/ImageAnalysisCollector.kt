/*
 * Builds a flow of app bar data for the message-doctor screen. It carries the fetched user's
 * display name and, when a photo URL exists, a RemoteImage tagged with the patient's kind.
 */
package app.viewmodel

import patient.PatientForAppBar as PatientAppBar
import app.scan4.PublicUser
import app.model.RemoteImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun MessageDoctorViewModel.observePatientAppBar(viewMode: Int): Flow<PatientAppBar> =
    flow {
        // Without a patient record, or when the fetched user is not a PublicUser, the flow
        // completes without emitting.
        val patient = fetchRecords() ?: return@flow
        val user = attachmentRepository.fetchPage(userId, viewMode)
        if (user is PublicUser) {
            val photoUrl = user.photoUrl
            val image =
                if (photoUrl != null) {
                    RemoteImage(photoUrl, patient.kind)
                } else {
                    null
                }
            emit(PatientAppBar(user.displayName, image))
        }
    }
