package app.ui.notifications

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity
import app.viewmodel.resetAndShowCamera
import app.viewmodel.scanCenterRefresher
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh of the center screens, by kind: 5 reloads the additional scan center, 6 loads
 * the notification center again from its first page; each then ends the spinner (Search, Camera2).
 */
class RefreshAction(private val kind: Int, private val activity: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            5 -> (activity as AdditionalScanCenterActivity).viewModel.let { it.viewModelScope.launch { it.scanCenterRefresher() } }
            6 -> {
                val viewModel = (activity as NotificationCenterActivity).viewModel
                viewModel.viewModelScope.launch { viewModel.resetAndShowCamera() }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
