/*
 * After creation, ties sight visibility and sceneReady to occlusal mode; enabling queues a target
 * sync, disabling hides targets.
 */
package app.scan

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import kotlinx.coroutines.launch

internal suspend fun ArSceneFragment.occlusalModeCoroutine(occlusalMode: Boolean) {
    withCreated {
        sceneView?.setSightVisible(occlusalMode)
        sceneReady = occlusalMode
        if (occlusalMode) {
            // The withCreated block is not suspending, so a new coroutine is needed to await the
            // mode 0 sync.
            lifecycleScope.launch {
                withCreated(VisibilityAction(this@occlusalModeCoroutine, 0))
            }
        } else {
            sceneView?.hideTargets()
        }
    }
}
