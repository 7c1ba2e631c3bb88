package app.faq

import androidx.lifecycle.viewModelScope
import app.viewmodel.RegulatoryLabelStateSync
import app.util3.Dialogs
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import kotlinx.coroutines.launch

/**
 * kind picks the action: 0 presses back, 1 starts the state sync, 2 shows the error dialog, and
 * any other kind returns the id the view model is created for.
 */
class RegulatoryLabelAction(private val activity: RegulatoryLabelActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {

        return when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val vm: RegulatoryLabelViewModel = activity.viewModel
                // This runs in viewModelScope, so the sync is cancelled when the view model is
                // cleared, not when the activity goes away.
                vm.viewModelScope.launch(block = RegulatoryLabelStateSync(vm))
                // Returns Unit rather than the launched Job, so callers cannot cancel or await the
                // sync.
                Unit
            }
            2 -> {
                Dialogs.showMessageDialog(activity, R.string.error_undefined, null)
                Unit
            }
            else -> {
                // the view model factory takes the id paired with an extra (none here)
                Pair(activity.maintenanceId, null)
            }
        }
    }
}
