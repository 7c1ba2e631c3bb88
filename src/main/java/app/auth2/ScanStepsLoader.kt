/*
 * Reads the expected image-mode and hybrid-mode steps of the first planning scan whose status is
 * pending or started. The request passes cursorLimit, 1 and null. Returns null when no item comes
 * back.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.util3.ImageShadowUtils

class ScanStepsLoader(
    private val provider: ConnectedApiRepository,
    private val cursorLimit: Int,
) {

    suspend operator fun invoke(auth: Auth): Pair<List<String>, List<String>>? {
        val api = provider.apiCache.get(auth.server)
        val value = ImageShadowUtils.singletonMapOf(auth.credentials)
        val steps = api.getPatientScans(
            value,
            cursorLimit,
            1,
            null,
            "planning",
            "pending,started"
        ).items.firstOrNull()
            ?.let { Pair(it.expected_image_mode_steps, it.expected_hybrid_mode_steps) }
        return steps
    }
}
