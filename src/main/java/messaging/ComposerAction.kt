package messaging

import com.h43.jalrarix.ui.message.MessageComposerActivity

/**
 * The message composer's plain actions: kind 0 is the app bar's back arrow (goes through the
 * back dispatcher, like system back); kind 1 closes the screen once the confirmation was shown.
 */
class ComposerAction(private val activity: MessageComposerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.finish()
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
