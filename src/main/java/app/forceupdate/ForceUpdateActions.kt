/*
 * Runs one of three force-update screen actions against the activity's view model, chosen by the
 * mode fixed at construction.
 */
package app.forceupdate

import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.viewmodel.FetchUriAction
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity
import kotlinx.coroutines.launch

internal class ForceUpdateActions(
    private val activity: ForceUpdateActivity,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        // Mode 0 starts FetchUriAction in the view model's scope, so it is cancelled with that
        // scope; mode 1 cancels the unique work named ApkDownloader; any other value installs the
        // update.
        when (mode) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    FetchUriAction(viewModel)(this)
                }
            }
            1 -> {
                WorkManager.getInstance(activity.viewModel.getApplication<android.app.Application>().applicationContext)
                    .cancelUniqueWork("ApkDownloader")
            }
            else -> activity.viewModel.installUpdate()
        }
    }
}
