package messaging

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.flow2.runMessageAction
import app.flow2.sendMessage
import com.h43.jalrarix.ui.message.MessageComposerActivity
import kotlinx.coroutines.launch
import ui.widgets.DialogBuilder

/**
 * The composer's send button (kind 0): shows a progress dialog, which the presenter then turns
 * into the result (snackBar), and sends the text. In the cancel-scan flow the text goes with the
 * scan's submission; otherwise it is sent as a message for the patient.
 */
class SendClickListener(private val kind: Int, private val activity: MessageComposerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        check(kind == 0) { "Unknown kind $kind" }
        val text = activity.binding.input.text.toString()
        val builder = DialogBuilder(activity)
        builder.progressVisible = true
        builder.cancelable = false
        activity.snackBar = builder.createDialog().also { it.show() }
        if (activity.isCancelScan) {
            activity.presenter.sendMessage(text)
        } else {
            activity.lifecycleScope.launch { activity.presenter.runMessageAction(text) }
        }
    }
}
