/*
 * After creation, sets the scene view's camera position, skipping when no view exists.
 */
package app.scan

import androidx.lifecycle.withCreated
import app.dental.CameraPosition

internal suspend fun ArSceneFragment.cameraPositionCoroutine(position: CameraPosition) {
    withCreated {
        sceneView?.cameraPosition = position
    }
}
