/*
 * After creation, passes the occlusal-up lighting flag to the scene view, if present.
 */
package app.scan

import androidx.lifecycle.withCreated

internal suspend fun ArSceneFragment.occlusalLightCoroutine(lightForOcclusalUp: Boolean) {
    withCreated {
        sceneView?.setLightForOcclusalUp(lightForOcclusalUp)
    }
}
