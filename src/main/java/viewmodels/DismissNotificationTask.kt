package viewmodels

import app.events.Refresh
import app.events.SyncFailed
import app.storage.CancelResult
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A scan center row's action (CallbackAdapter.onNotificationDismissed): its event is marked
 * reviewed. Success posts Refresh, which the screen shows as the marked-as-read banner; a
 * Logout ends the session; any other outcome posts SyncFailed, as the patient card does.
 */
class DismissNotificationTask(
    private val viewModel: AdditionalScanCenterViewModel,
    private val eventId: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val auth = viewModel.fetchRecords() ?: return
        when (viewModel.repository.retrySend(auth, eventId)) {
            CancelResult.Success -> viewModel.postEvent(Refresh.INSTANCE)
            CancelResult.Logout -> viewModel.startUpload()
            else -> viewModel.postEvent(SyncFailed)
        }
    }
}
