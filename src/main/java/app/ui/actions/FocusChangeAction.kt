package app.ui.actions

import com.h43.jalrarix.ui.message.MessageFragment

/**
 * Focus changes of a screen's composer, by [kind]. Kind 0 is the message screen's: when the
 * composer takes the focus (the keyboard opens), the conversation scrolls to its newest message.
 */
class FocusChangeAction(private val fragment: MessageFragment, private val kind: Int) : (Boolean) -> Unit {

    override fun invoke(hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus) {
                val list = fragment.binding?.recyclerView ?: return
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) list.scrollToPosition(count - 1)
            }
        }
    }
}
