/*
 * Emits one app-bar model for the user at `index`, pairing that user's name and picture with the
 * owner's fetched records. Nothing is emitted if either lookup fails.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.model.RemoteImage
import app.scan4.PublicUser
import patient.PatientForAppBar as PatientAppBar

internal class CollectNotificationFlowLambda(
    private val owner: ScanDetailDoctorViewModel,
    private val index: Int
) {
    suspend fun run(collector: FlowCollector<PatientAppBar>) {
        val patient = owner.fetchRecords() ?: return
        // Any page that is not a `PublicUser` ends the run silently.
        val user = owner.eventDao.fetchPage(owner.eventType, index) as? PublicUser ?: return
        collector.emit(
            PatientAppBar(
                fullName = user.displayName,
                image = user.pictureUrl?.let { RemoteImage(it, patient.getKind()) }
            )
        )
    }
}
