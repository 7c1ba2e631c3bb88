/*
 * Click action that asks the file picker fragment's view model to emit a permission request event,
 * using code 1 for kind 0 and code 2 for every other kind.
 */
package app.pelnelix

import pickerui.FilePickerFragment

import presentation.PermissionRequestEvent

class FilePickerClickAction(private val host: FilePickerFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // In FilePickerEventHandler, request code 2 starts the launcher directly, while
                // any other code goes through the permission requester.
                host.viewModel.emitAccept(PermissionRequestEvent(1))
            }
            else -> {
                host.viewModel.emitAccept(PermissionRequestEvent(2))
            }
        }
    }
}
