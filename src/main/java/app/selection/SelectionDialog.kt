package app.selection

import android.app.Dialog

/**
 * A dialog offering a list of items to pick one from: [dialog] is what is shown, and [onSelect]
 * receives the item picked (OptionClickListener kind 1 calls [select] unless the item picked is
 * the one already selected, then dismisses [dialog]).
 */
class SelectionDialog(
    @JvmField val dialog: Dialog,
    private val onSelect: (Any?) -> Unit,
) {
    companion object {
        @JvmStatic
        fun select(selection: SelectionDialog, item: Any?) {
            selection.onSelect(item)
        }
    }
}
