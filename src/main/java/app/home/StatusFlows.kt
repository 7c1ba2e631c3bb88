package app.home

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.model.Patient
import app.status.StatusViewModel
import app.storage.ConnectionError
import app.storage.ConnectionLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The patient of the appointments screen as it changes (MonitoringViewModel.stateLiveData). */
val StatusViewModel.patient: LiveData<Patient>
    get() = stateLiveData

/** The state of the status load: loading, idle, or the last error (null before the first load). */
val StatusViewModel.contentFlow: Flow<Any?>
    get() = connectionState

/**
 * Applies the appointments screen's flows to BeforeAfterInfo: mode 0 the status load
 * (contentFlow), any other mode the list items (stateFlow). Nothing is applied without a view.
 */
class StatusFlowCollector(private val fragment: BeforeAfterInfo, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = fragment.binding ?: return
        when (mode) {
            0 -> {
                // The pull-to-refresh spinner runs while a load runs; the banner shows the last
                // failed one.
                binding.swipeRefreshLayout.isRefreshing = value == ConnectionLoading
                binding.banner.isVisible = value is ConnectionError
            }
            else -> fragment.adapter().submitList(value as List<*>)
        }
    }
}
