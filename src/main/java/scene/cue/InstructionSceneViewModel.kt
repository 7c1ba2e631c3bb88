/*
 * Holds the state of one instruction scene: the Guidance scene, its cue list, the current cue
 * index and the audio flag. restoreState fills this state from a SceneConfig, shows the scene and
 * plays cue 0. SceneCueLambda(this, 1) then advances through the cues. A tap only ends the scene
 * when it is reversed.
 */
package scene.cue

import android.os.Parcelable
import app.dental.NamedEvent
import app.pool.SceneHolder
import app.scanbox.ScanboxCallbacks as ScanboxHost
import app.tutorial2.Guidance
import app.tutorial2.ScanFlagSource
import app.tutorial2.CheekRetractorStep
import app.tutorial2.ModeAligner
import app.tutorial2.TargetAligner
import app.tutorial2.TargetAligner2

class InstructionSceneViewModel(
    val host: ScanboxHost
) : SceneHolder(12) {
    lateinit var scene: Guidance
    lateinit var cues: List<ScanFlagSource>
    /**
     * Null until restoreState runs. SceneCueLambda leaves the index unchanged while it is null.
     */
    var cueIndex: Int? = null
    var audioEnabled: Boolean = true

    /**
     * getOrNull(-1) yields null, so a null or out-of-range index gives no cue rather than
     * throwing.
     */
    val currentCue: ScanFlagSource?
        get() = cues.getOrNull(cueIndex ?: -1)

    fun onInstructionTapped() {
        // Taps on a scene that is not reversed are ignored entirely; no event is sent and nothing
        // stops.
        if (!scene.isReversed) return
        when (scene) {
            is CheekRetractorStep -> {
                NamedEvent("InstructionOcclusalTapped")
            }
            is TargetAligner -> {
                NamedEvent("InstructionClosedMouthTapped")
            }
            is ModeAligner -> {
                NamedEvent("InstructionSemiOpenMouthTapped")
            }
            is TargetAligner2 -> {
                NamedEvent("InstructionSemiOpenAlignerMouthTapped")
            }
            else -> null
        }?.let { event ->
            host.callbacks()?.analytics()?.sendEvent(event)
        }
        // This runs for every reversed scene, even when no analytics event matched its type.
        host.stop()
        host.callbacks()?.sceneListener()?.onSceneCompleted()
    }

    override fun restoreState(parcelableState: Parcelable) {
        // A parcel of any other type throws ClassCastException here.
        parcelableState as SceneConfig
        scene = parcelableState.scene
        audioEnabled = parcelableState.audioEnabled
        @Suppress("UNCHECKED_CAST")
        cues = scene.buildSteps() as List<ScanFlagSource>
        host.showScene(scene, audioEnabled)
        // The cues must be built before the index is set. With an empty cue list, currentCue is
        // null and no cue plays.
        cueIndex = 0
        currentCue?.let { cue: ScanFlagSource ->
            host.playCue(cue, audioEnabled, SceneCueLambda(this, 1))
        }
    }
}
