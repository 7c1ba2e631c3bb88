package ui.options

import android.view.View
import ui.widgets.DialogBuilder

/**
 * OptionsFragment's collectors, picked by [kind]. Kind 0 follows the view model's loading flag:
 * true replaces any open progress dialog with a new one that cannot be cancelled, false dismisses
 * it (as the other screens' loading collectors do). Kind 1 follows the menu (MenuItemsLoader):
 * the chat cell (the binding's target, which opens the chat) is shown only while chat is on.
 */
class ActionLambda2(private val fragment: OptionsFragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val loading = value as Boolean
                fragment.dialogHandle?.dismiss()
                if (loading) {
                    val builder = DialogBuilder(fragment.requireContext())
                    builder.progressVisible = true
                    builder.cancelable = false
                    fragment.dialogHandle = builder.createDialog().also { it.show() }
                }
            }
            1 -> {
                val chatEnabled = value as Boolean
                (fragment._binding?.target as View?)?.visibility = if (chatEnabled) View.VISIBLE else View.GONE
            }
            else -> throw IllegalArgumentException("No collector of kind $kind")
        }
        return Unit
    }
}
