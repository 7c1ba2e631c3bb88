package app.camera2

import android.view.View

/**
 * The buttons of a [VideoStepFragment]: kind 0 (the help button) presents the scene's current cue
 * again; any other kind (the main button) confirms the page to the stage.
 */
class PlaybackClickListener(private val owner: VideoStepFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val scene = owner.scene ?: return
                val cue = scene.currentCue ?: return
                owner.applyFlag(cue, true) {}
            }
            else -> owner.getParentStage()?.sceneListener()?.onSceneAction()
        }
    }
}
