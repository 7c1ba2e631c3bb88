package app.util3

import app.scanbox.ScanStage
import app.tutorial2.CallbackResult
import app.tutorial2.ResultBaseTop
import scan.ui.fragment.BaseStageFragment

/**
 * How a scene page has its stage present a cue (BaseSceneFragment.resourceFor): the stage plays
 * the cue's sound, then [onComplete] runs. A cue without a sound (VoidValue, a video alone) or a
 * stage that is no stage fragment runs [onComplete] at once.
 */
object StageScenes {
    @JvmStatic
    fun show(stage: ScanStage, resource: ResultBaseTop, onComplete: () -> Unit) {
        val sound = if (resource is CallbackResult) resource.extra_data else resource.first
        val fragment = stage as? BaseStageFragment<*, *>
        if (sound == null || fragment == null) {
            onComplete()
            return
        }
        fragment.prepareAndPlay(fragment.requireContext().resources.openRawResourceFd(sound), onComplete)
    }
}
