package app.flow2

import app.prescan.PrescanLauncher
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import kotlinx.coroutines.coroutineScope

class PrescanLaunchFinisher(private val viewModel: ScanSettingsPresenter) {

    suspend fun finishLaunch() {
        val settingsUiUpdater = ScanSettingsCoroutine(viewModel)
        // coroutineScope waits for the settings coroutine and all its children before the launch
        // below.
        coroutineScope(settingsUiUpdater)

        val activity = viewModel.view as ScanSettingsActivity
        // 启动 PrescanActivity
        PrescanLauncher.start(
            activity,
            activity.patientIdentity,
            true,
            true,
            activity.intent.getBooleanExtra("EXTRA_HIDE_EQUIPMENTS", false),
            true,
        )
        // Finishing after the launch keeps this screen out of the back stack.
        activity.finish()
    }
}
