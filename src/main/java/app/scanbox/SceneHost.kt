package app.scanbox

import app.tutorial2.CueResource
import app.tutorial2.ScanFlagSource

/**
 * A scene screen that can present the scan's cues: it gives the sound, icon or video that a cue
 * is shown with.
 */
interface SceneHost {
    fun getResource(task: ScanFlagSource): CueResource
}
