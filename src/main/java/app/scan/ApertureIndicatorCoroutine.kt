/*
 * After creation, hands the nullable aperture indicator to the scene view, if one exists.
 */
package app.scan

import androidx.lifecycle.withCreated
import app.dental.GateSide

internal suspend fun ArSceneFragment.apertureIndicatorCoroutine(indicator: GateSide?) {
    withCreated {
        sceneView?.setApertureIndicator(indicator)
    }
}
