/*
 * After creation, sets the scene's indirect light intensity from the flag.
 */
package app.scan

import androidx.lifecycle.withCreated

internal suspend fun ArSceneFragment.lightIntensityCoroutine(lightEnabled: Boolean) {
    withCreated {
        val view = sceneView
        if (view != null) {
            // The enabled flag picks the lower value: true gives 50,000, false gives 125,000.
            val lumens = if (lightEnabled) {
                50_000f
            } else {
                125_000f
            }
            view.scene.scene.indirectLight?.intensity = lumens
        }
    }
}
