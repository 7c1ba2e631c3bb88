/*
 * Handles prescan-screen clicks by an integer action code fixed at construction. Codes 0 and 1
 * both clear the host's submit flag. Codes 2 and 3 step the volume slider down or up by one. Code
 * 4 queues the prescan dialog through the host's collectFlow. Any other code opens
 * MessageComposerActivity with the patient identity through the host's result launcher.
 */
package app.prescan

import android.content.Intent
import android.view.View
import app.args.BundleArgs
import app.ui3.BaseActivity2 as CoroutineActivity
import app.flow2.ShowPrescanDialogCoroutine
import com.h43.jalrarix.ui.message.MessageComposerActivity
import com.h43.jalrarix.ui.prescan.PrescanActivity

class PrescanClickListener(
    val activity: PrescanActivity,
    val action: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when(action){
            0 -> {
                val presenter = activity.presenter
                // The presenter's host is cast to PrescanActivity here and in the default branch,
                // so any other host type throws ClassCastException.
                val host = presenter.host as PrescanActivity
                host.setSubmit(false)
            }
            1 -> {
                val presenter = activity.presenter
                val host = presenter.host as PrescanActivity
                host.setSubmit(false)
            }
            2 -> {
                val v = activity.getVolumeLevel() - 1
                // Volume stays within 0..10: at level 0 a decrease gives -1 and the click is
                // ignored, and at 10 an increase gives 11 and is ignored.
                if (v in 0..10) {
                    activity.binding.volumeSlider.setValue(v.toFloat())
                }
            }
            3 -> {
                val v = activity.getVolumeLevel() + 1
                if (v in 0..10) {
                    activity.binding.volumeSlider.setValue(v.toFloat())
                }
            }
            4 -> {
                val presenter2 = activity.presenter
                (presenter2.host as CoroutineActivity).collectFlow(ShowPrescanDialogCoroutine(presenter2))
            }
            else -> {
                val attachedActivity = activity.presenter.host as PrescanActivity
                val identity = attachedActivity.getPatientIdentity()
                var intent = Intent(attachedActivity, MessageComposerActivity::class.java)
                BundleArgs.put(intent, identity)
                attachedActivity.activityResultLauncher.launch(intent)
            }
        }
    }
}
