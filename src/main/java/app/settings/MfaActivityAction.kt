package app.settings

import com.h43.jalrarix.ui.settings.MfaActivationActivity
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.viewmodel.SyncAndCloseContinuation
import app.viewmodel.StateEmitCoroutine
import kotlin.jvm.internal.Lambda

/**
 * caseIndex picks the action. Any value other than 0 to 2 falls through to the account id, so new
 * cases must come before else.
 */
class MfaActivityAction(val m: MfaActivationActivity, val caseIndex: Int) : Lambda<Any?>(0), () -> Any? { override fun invoke(): Any? = when (caseIndex) {
    0 -> m.onBackPressedDispatcher.onBackPressed()
    1 -> {
        val viewModel = m.viewModel
        // Launched in viewModelScope, so the job outlives the activity until the view model is
        // cleared.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, { StateEmitCoroutine(viewModel).run() }, 3)
        Unit
    }
    2 -> {
        val viewModel = m.viewModel
        CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, SyncAndCloseContinuation(viewModel, null), 3)
        Unit
    }
    else -> m.maintenanceId
} }
