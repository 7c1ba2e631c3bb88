package tasks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h43.jalrarix.ui.patient.PatientInfoActivity

/** Pull-to-refresh listener shared by several screens; [kind] selects the screen ([target]). */
class ApplyConfigTask(val kind: Int, val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            // Patient information: the events and scans are loaded again from their first page.
            10 -> (target as PatientInfoActivity).viewModel.reset()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
