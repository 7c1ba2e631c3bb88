package app.dispatch3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.h43.jalrarix.ui.prescan.PrescanActivity

/**
 * Activity-result callbacks of the screens, selected by [kind]. Kind 15 is the prescan screen's:
 * back from the message composer it opened, the screen binds the patient's scan state again.
 */
class CallbackAdapter(private val kind: Int, private val target: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            15 -> {
                val presenter = (target as PrescanActivity).presenter
                presenter.launchWhenStarted { presenter.reloadScanState(false) }
            }
        }
    }
}
