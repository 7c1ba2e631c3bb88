package app.flow2

import app.prescan.PrescanLauncher
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

class PrescanLaunchFinisher(private val viewModel: ScanSettingsPresenter) : suspend (CoroutineScope) -> Unit {
    /** The form the scan settings' click listeners (Java) build it in: the presenter and no completion. */
    constructor(viewModel: ScanSettingsPresenter, completion: Continuation<*>?) : this(viewModel)

    /** Run once as a screen job (collectFlow) by both buttons: the demo's save and the demo scan button. */
    override suspend fun invoke(scope: CoroutineScope) = finishLaunch()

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
