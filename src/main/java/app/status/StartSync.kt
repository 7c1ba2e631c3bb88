package app.status

import androidx.lifecycle.viewModelScope
import app.viewmodel2.MonitoringViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Syncs the screen's patient with the backend (its record, then what depends on it); a failure
 * goes to cacheRepository, as the view models' flows report theirs.
 */
fun MonitoringViewModel.startSync(): Job = viewModelScope.launch {
    try {
        remoteSource.refreshRecord(params)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        cacheRepository.recordException(e)
    }
}
