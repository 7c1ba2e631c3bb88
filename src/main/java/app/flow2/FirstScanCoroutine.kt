package app.flow2

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.h43.jalrarix.ui.message.MessageFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Started by the message screen's bind step (MessageBindCoroutine) when the patient's conversation
 * holds no message yet: the composer, when shown, takes the focus and the keyboard opens, so the
 * first message can be written at once. Runs each time the screen is created again.
 */
class FirstScanCoroutine(private val presenter: MessagePresenterImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = presenter.scope as MessageFragment
        val composer = fragment.binding?.composeText ?: return
        // A hidden composer (direct messaging not allowed) is left alone.
        if (composer.visibility != View.VISIBLE) return
        if (composer.requestFocus()) {
            val focused = composer.findFocus() ?: composer
            val manager = fragment.requireContext().getSystemService(InputMethodManager::class.java)
            manager?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
