package app.flow2

import android.view.View
import com.h43.jalrarix.ui.message.MessageFragment

/**
 * Index 0 passes an error to the presenter; any other index sets keep-screen-on on the message screen.
 */
class ErrorOrScreenOnHandler(private val presenter: MessagePresenterImpl, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            // value must be a Throwable, otherwise this throws ClassCastException.
            0 -> presenter.presenter.onError(value as Throwable)
            else -> {
                val keepOn = value as Boolean
                val fragment = presenter.scope as MessageFragment
                // If the binding or its container is null, the flag is dropped without error.
                val container: View? = fragment.binding?.rootView
                container?.keepScreenOn = keepOn
            }
        }
    }
}
