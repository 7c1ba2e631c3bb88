package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.model.PatientIdentity
import kotlinx.coroutines.launch

/**
 * The scan card's badge asks for the patient's appointments again: they are synced with the
 * server (syncPending), and the card's two lists follow the stored rows.
 */
fun AppointmentViewModel.onRetryClicked() {
    viewModelScope.launch { remoteSource.syncPending(PatientIdentity(userId, accountId)) }
}
