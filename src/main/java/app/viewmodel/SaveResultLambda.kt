package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.events.Dismiss

internal class SaveResultLambda(private val fragment: ScanDetailDoctorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Without a doctor, nothing is saved and no event is sent.
        val doctor = fragment.loadDoctor() ?: return
        val result = fragment.patientRepository.saveResult(doctor, fragment.patientId, fragment.label)
        // The outcome is told apart by its position; the first one needs no action
        when (result.ordinal) {
            0 -> {}
            2 -> fragment.startUpload()
            // The maintenance signal goes before dismissing; ordinal 1 and any past 3 only dismiss.
            3 -> {
                fragment.startDownload()
                fragment.postEvent(Dismiss.INSTANCE)
            }
            else -> fragment.postEvent(Dismiss.INSTANCE)
        }
    }
}
