package app.util

import app.scanbox.ScanStage
import app.tutorial2.ResultBaseTop
import app.util3.StageScenes

/**
 * Messages of a photo scene (UiHelpers.toDialogConfig): the stage the scene is shown in presents
 * the message's cue, as scene pages have their cues presented (StageScenes.show).
 */
object DialogHelpers {
    @JvmStatic
    fun show(stage: ScanStage, message: ResultBaseTop) {
        StageScenes.show(stage, message) {}
    }
}
