package app.settings

import android.content.Context
import app.dialog.ItemScanRowBinding
import app.util3.Dialogs

/** The settings screen's two-button card dialog: the first button closes it, the second runs [closeCallback] and closes it. */
internal fun showButtonsDialog(binding: ItemScanRowBinding, context: Context, closeCallback: () -> Any?) =
    Dialogs.showConfirmationDialog(binding, context, closeCallback)
