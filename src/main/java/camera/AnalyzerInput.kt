/*
 * Pairs an optional target frame size with the frame format for analysis.
 */
package camera

import android.util.Size

data class AnalyzerInput(
    val targetSize: Size?,
    val format: app.camera.FrameFormat,
)
