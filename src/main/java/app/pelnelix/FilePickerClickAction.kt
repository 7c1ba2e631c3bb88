package app.pelnelix

import app.ui3.FilePickerFragment

import presentation.PermissionRequestEvent
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel

/**
 * Kind 0 emits request code 1, which goes through the permission requester. Any other kind emits
 * code 2, which the event handler starts directly.
 */
class FilePickerClickAction(private val host: FilePickerFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (host.getViewModel() as FilePickerViewModel).emitAccept(PermissionRequestEvent(1))
            }
            else -> {
                (host.getViewModel() as FilePickerViewModel).emitAccept(PermissionRequestEvent(2))
            }
        }
    }
}
