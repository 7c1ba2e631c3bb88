package app.dispatch2

import com.h43.jalrarix.ui.message.MessageFragment

import ui.widgets.DialogBuilder

/**
 * Covers the message screen while the scan starts from it (LambdaDispatcher kind 5): a progress
 * dialog that cannot be cancelled, kept as the screen's one alert, so clearDialogs and
 * onDestroyView dismiss it as they do showAlert's.
 */
fun MessageFragment.showFullScreenLoader() {
    clearDialogs()
    alertDialog = DialogBuilder(requireContext()).apply {
        progressVisible = true
        cancelable = false
    }.createDialog().apply {
        show()
    }
}
