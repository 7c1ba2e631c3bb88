/*
 * Either launches the host's permission request for its permission type or shows the rationale for
 * those permissions, depending on the kind code.
 */
package app.collections

import app.scan.ui3.ScanPermissionsController

class PermissionsLambda(
    private val host: ScanPermissionsController,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        if (kind == 0) {
            // Kind 0 requests the permissions, and the launcher takes an array, so the list is
            // converted first.
            val perms = host.permissionType.permissions.toTypedArray()
            host.launcher.launch(perms)
        } else {
            host.showPermissionRationale(host.permissionType.permissions)
        }
    }
}
