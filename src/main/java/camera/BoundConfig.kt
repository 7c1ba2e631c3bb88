package camera

import androidx.lifecycle.LifecycleOwner

/**
 * Everything CameraController.start binds the use cases with; an equal configuration needs no
 * rebind.
 */
data class BoundConfig(
    val lifecycle: LifecycleOwner,
    val renderMode: CameraMode,
    val analyzerPreferences: CameraConfiguration,
    val analyzerConfig: AnalyzerInput?,
    val settings: LensFacing,
)
