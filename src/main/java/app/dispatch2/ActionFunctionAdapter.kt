/*
 * Wraps a text selection controller in a no-argument function whose variant picks one action.
 * Variants 0 to 3 paste, enter selection mode, copy or cut and return true. Variants 4 to 6 copy,
 * cut or paste, then hide the toolbar, and return Unit.
 */
package app.dispatch2

import app.ui.common.TextSelectionController
import kotlin.jvm.internal.Lambda

class ActionFunctionAdapter(
    @JvmField val receiver: TextSelectionController,
    @JvmField val variant: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (variant) {
            0 -> {
                receiver.paste()
                true
            }
            1 -> {
                receiver.enterSelectionMode(true)
                true
            }
            2 -> {
                receiver.copy(true)
                true
            }
            3 -> {
                receiver.cut()
                true
            }
            4 -> {
                receiver.copy(true)
                receiver.hideToolbar()
                Unit
            }
            5 -> {
                receiver.cut()
                receiver.hideToolbar()
                Unit
            }
            6 -> {
                receiver.paste()
                receiver.hideToolbar()
                Unit
            }
            else -> {
                // Every variant outside 0 to 6, including negatives, selects all.
                receiver.selectAll()
                Unit
            }
        }
}
