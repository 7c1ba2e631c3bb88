/*
 * The completion callback given to host.playCue. Kind 0 forwards to the scene listener's
 * onSceneAction; any other kind plays the next cue, or reports completion when none is left.
 */
package scene.cue

import app.tutorial2.ScanFlagSource

class SceneCueLambda(private val owner: InstructionSceneViewModel, private val kind: Int) : () -> Unit {
    
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.host.callbacks()?.sceneListener()?.onSceneAction()
            }
            else -> {
                // In a reversed scene, playback stops once the last cue has been reached.
                if (!owner.scene.isReversed || owner.cues.last() != owner.currentCue) {
                    // A null cue index means no scene is running, so nothing happens.
                    owner.cueIndex?.let { cueIndex ->
                        val i = cueIndex + 1
                        // With 3 cues and index 2, i becomes 3, which fails the check, so
                        // onSceneCompleted fires instead of another playCue.
                        if (i < owner.cues.size) {
                            owner.cueIndex = i
                            owner.currentCue?.let { cue: ScanFlagSource ->
                                owner.host.playCue(cue, owner.audioEnabled, SceneCueLambda(owner, 1))
                            }
                        } else {
                            owner.host.callbacks()?.sceneListener()?.onSceneCompleted()
                        }
                    }
                }
            }
        }

    }
}
