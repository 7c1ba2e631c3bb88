package app.message.ui

import androidx.activity.OnBackPressedCallback
import com.h43.jalrarix.ui.message.MessageComposerActivity

/** Back press on the message composer (kind 0): the screen closes. */
class ComposerFinishAction(private val activity: MessageComposerActivity, private val kind: Int) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        check(kind == 0) { "Unknown kind $kind" }
        activity.finish()
    }
}
