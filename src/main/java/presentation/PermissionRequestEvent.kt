package presentation

import app.action2.ImportAvatarAction

/**
 * A picker request that the file picker's view model accepts (FilePickerClickAction):
 * [requestCode] 1 goes through the permission requester first, 2 is started directly.
 */
class PermissionRequestEvent(@JvmField val requestCode: Int) : ImportAvatarAction() {
    override fun toString(): String = "PermissionRequestEvent(requestCode=$requestCode)"
}
