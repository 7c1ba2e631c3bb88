package scene.cue

import app.scanbox.ScanStage
import app.scanbox.ScanboxCallbacks
import app.tutorial2.Guidance
import app.tutorial2.ScanFlagSource

/*
 * The scene page calls of InstructionSceneViewModel and SceneCueLambda, under the names they use.
 */

internal fun ScanboxCallbacks.callbacks(): ScanStage? = getParentStage()

internal fun ScanboxCallbacks.stop() = onDonDismissedPlaceholder()

internal fun ScanboxCallbacks.showScene(scene: Guidance, audioEnabled: Boolean) =
    onGuideChanged(scene, audioEnabled)

/** A cue is presented only with audio on; either way [onDone] runs when it is over. */
internal fun ScanboxCallbacks.playCue(cue: ScanFlagSource, audioEnabled: Boolean, onDone: () -> Unit) =
    applyFlag(cue, audioEnabled, onDone)
