package app.viewmodel

import app.model.Patient
import app.sync.JournalSyncer
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The scan card's start task (ScanCardViewModel launches it in viewModelScope): the patient's
 * planned scan is fetched again and stored through the scan store's planning
 * (AccountSyncManager.cancelAppointment runs ScanStore.prepareScanImages and signs the account out
 * on an unauthorized answer), so the card's scans flow shows the scan to take next. Failures are
 * logged there and the card keeps what is stored. Then the patient's journal is loaded
 * (JournalSyncer.refreshAll, the view model's JournalSyncer for the patient's identity): its
 * previous scans, messages and before/after stored for the journal and the scan history. The
 * scan card's view model is the one place of the first commit that looks a JournalSyncer up
 * (ScanCardViewModelInstance3, with the PatientIdentity of ScanCardViewModelWith1), and this task
 * is its only work that outlives the init.
 * [completion] is the continuation slot of the
 * compiled lambda (callers pass null).
 */
class ScanCardLoader(
    private val viewModel: ScanCardViewModel,
    private val patient: Patient,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.remoteSource.cancelAppointment(patient.cacheKey)
        viewModel.kodein.with(patient.cacheKey).instance<JournalSyncer>().refreshAll()
    }
}
