package clicks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.events.GenerateBadgeImage
import app.viewmodel.MaintenanceStatusHandler
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity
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
            // Badge detail share button: the share view model is asked to render the badge it
            // holds; the rendered image comes back as a ShareImage event.
            12 -> {
                val viewModel = (target as BadgeDetailActivity).detailBadgeViewModel
                viewModel.postEvent(GenerateBadgeImage(viewModel.config))
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
