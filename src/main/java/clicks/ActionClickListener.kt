package clicks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodel.MaintenanceStatusHandler
import com.h43.jalrarix.ui.maintenance.MaintenanceActivity
import kotlinx.coroutines.launch

/** Click listener shared by several screens; [kind] selects what a click on [target] does. */
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Maintenance retry: shows the progress again and asks the backend whether maintenance
            // is over; the answer comes back as an event of the maintenance view model.
            25 -> {
                val activity = target as MaintenanceActivity
                activity.binding.progressBar.visibility = View.VISIBLE
                val viewModel = activity.getStateViewModel()
                viewModel.viewModelScope.launch { MaintenanceStatusHandler(viewModel).run() }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
