package listeners

import com.h43.jalrarix.ui.message.MessageComposerActivity

/**
 * Receives the length of the composer's text after each change (kind 3: the message composer
 * updates its counter and send button).
 */
class TextLengthCallback(private val kind: Int, private val activity: MessageComposerActivity) : (Int) -> Unit {
    override fun invoke(length: Int) {
        when (kind) {
            3 -> activity.updateCharCount(length)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
