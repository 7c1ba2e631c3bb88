/*
 * Forwards a list of strings to the host controller's callbacks when invoked, choosing the granted
 * or denied callback by the kind code.
 */
package app.collections

import app.scan.ui3.ScanPermissionsController

class CallbackLambda(
    private val host: ScanPermissionsController,
    private val items: List<String>,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Throws if the host's callbacks were never set, rather than silently dropping the result.
        val cb = host.callbacks
            ?: throw UninitializedPropertyAccessException("lateinit property callbacks has not been initialized")
        // Kind 0 reports a grant, and any other value reports a denial.
        if (kind == 0) {
            cb.onPermissionsGranted(items)
        } else {
            cb.onPermissionsDenied(items)
        }
    }
}
