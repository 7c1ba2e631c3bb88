package callbacks

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.patient.PatientInfoActivity

/**
 * Back-press handling of the screens that keep one as backPressHandler; [kind] picks the screen.
 * Kind 14, the patient information screen: back first closes the documents sheet, and with the
 * sheet closed leaves the screen as usual.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            14 -> {
                val activity = target as PatientInfoActivity
                if (activity.bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    // Stepping aside lets the dispatcher run the default back action.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
