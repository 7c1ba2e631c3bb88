/*
 * Runs one of two click actions chosen by the integer case, casting the captured object to the
 * holder that case expects. Case 5 records an analytics click and checks free space on the data
 * partition. It then either warns the user and logs an error, or shows a loader and starts the
 * prescan flow for the connected patient. Case 6 launches a job in the activity's view model
 * scope, and any other case throws.
 */
package app.dispatch2

import android.os.Environment
import android.os.StatFs
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.message.MessageFragment
import coroutines.CoroutineLauncher
import doctorchat.ViewModelJob
import app.message.ui.DialogClickListener
import app.message.ui.MessageDetailViewHolder
import app.message.ui.ContentMessageHolder
import app.di.Navigable
import app.prescan.PrescanLauncher
import analytics.AnalyticsEventTracker

/**
 * Function object whose behaviour is selected by [caseId]; [captured] is the receiver of the selected branch.
 * The library cases that R8 merged in, and the cases that no code constructs, were moved out; any
 * other case throws.
 */
class LambdaDispatcher(
    val caseId: Int,
    val captured: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseId) {
            5 -> {
                // The cast throws ClassCastException if the captured object is any other type.
                val listenerHolder = captured as ContentMessageHolder
                val messageFragment = listenerHolder.actions.target as MessageFragment
                AnalyticsEventTracker.notifyClick("Message", "MessageStartScanClicked", "Click", messageFragment.analytics.listeners)
                val presenter = messageFragment.presenter
                // Integer division gives whole mebibytes, rounded down; 157,286,400 free bytes
                // gives exactly 150, which still takes the warning branch because the check is
                // inclusive.
                val availableSpace = StatFs(Environment.getDataDirectory().path).availableBytes / 1048576
                val view = presenter.view
                if (availableSpace <= 150L) {
                    // The presenter's view must be the same MessageFragment type, or the cast
                    // fails.
                    val fragment = (view as Navigable) as MessageFragment
                    AlertDialog.Builder(fragment.requireContext()).setTitle(2132017835).setMessage(2132017831)
                        .setPositiveButton(2132017834, DialogClickListener(0)).show()
                    fragment.logger.log("space available = $availableSpace Mo")
                    // The exception is handed to the logger, not thrown, so invoke still returns
                    // normally.
                    fragment.logger.record(RuntimeException("Not enough space available : $availableSpace"))
                } else {
                    val fragment = (view as Navigable) as MessageFragment
                    fragment.showFullScreenLoader()
                    PrescanLauncher.start(
                        fragment.requireContext(),
                        fragment.connectedPatient(),
                        false,
                        true,
                        true,
                    )
                }
                // Both branches end here, so case 5 always returns Unit to the caller.
                Unit
            }
            6 -> {
                val holder = captured as MessageDetailViewHolder
                val viewModel = (holder.listener3.target as MessageDoctorActivity).viewModel
                // The job wraps the view model, so the coroutine is tied to that view model's
                // scope.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, ViewModelJob(viewModel, null), 3)
                Unit
            }
            else -> throw IllegalArgumentException("No case $caseId")
        }
    }
}
