/*
 * Marks the target as requested, waits for the image binding, chooses whether the camera runs
 * automatically, then starts rendering on the navigator's lifecycle scope.
 */
package app.scan5

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun ScanPresenter.beginRenderJob(isDiagnosisMode: Boolean) {
    resultState.requestedTarget = true
    val imageBinding = stateJob.awaitBinding()

    // Ordinal 0 follows the paused flag, 1 forces auto mode on and 2 forces it off.
    val cameraAutoEnabled = when (getCaptureData().ordinal) {
        0 -> isPaused
        1 -> true
        2 -> false
        else -> throw NoWhenBranchMatchedException()
    }

    val sc = navigator
    val isRemote = scanOutputLoader
    sc.lifecycleScope.launch {
        sc.scanRender(isDiagnosisMode, imageBinding, isRemote, cameraAutoEnabled)
    }
}
