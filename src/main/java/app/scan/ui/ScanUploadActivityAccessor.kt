package app.scan.ui

import androidx.lifecycle.u0_2
import app.events.DismissAction
import app.viewmodel.DelayedLoad
import com.h43.jalrarix.ui.scan.ScanUploadActivity
import coroutines.CoroutineLauncher

class ScanUploadActivityAccessor(private val activity: ScanUploadActivity, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.id) {
            // Yields false when the extra is absent.
            0 -> activity.intent.getBooleanExtra("isFromPracticeApp", false)
            1 -> {
                activity.onBackPressedDispatcher.d()
                Unit
            }
            // Yields -1 when the extra is absent.
            2 -> activity.intent.getIntExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", -1)
            3 -> {
                activity.viewModel.dispatch(DismissAction)
                Unit
            }
            4 -> {
                val model = activity.viewModel
                // ScanUploadStateHandler uses id 4 as the stop dialog's positive action.
                CoroutineLauncher.launch(u0_2.l(model), null, 0, DelayedLoad(model, null), 3)
                Unit
            }
            // Throws if the delegate value is not a Number.
            5 -> (activity.titleDelegate.value as Number).toInt()
            else -> activity.maintenanceId
        }
    }
}
