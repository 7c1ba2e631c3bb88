/*
 * Retries sending an event for the loaded account and picks the next step from the result's
 * ordinal; with no account nothing happens.
 */
package app.viewmodel

import app.events.PatientListDestination

internal class ResultDispatchContinuation(
    private val owner: ScanDetailDoctorViewModel,
) {
    suspend operator fun invoke() {
        val patient = owner.loadAccount() ?: return
        when (owner.eventSyncRepository.retrySend(patient, owner.eventId).ordinal) {
            0 -> owner.postEvent(PatientListDestination.patientDetail)
            2 -> owner.logout()
            // Ordinal 3 refreshes before going to settings; ordinal 1 and any higher ordinal also
            // go to settings.
            3 -> {
                owner.refresh()
                owner.postEvent(PatientListDestination.settings)
            }

            else -> owner.postEvent(PatientListDestination.settings)
        }
    }
}
