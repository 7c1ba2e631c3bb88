package app.scanbox

import app.tutorial2.GuideParcelable
import app.tutorial2.ScanFlagSource
import callback.Action

/**
 * A scene page as its scene (scene.cue.InstructionSceneViewModel) drives it: it shows the scene's
 * guidance, presents one cue at a time and reports back through [onComplete], and reaches the
 * stage it runs in.
 */
interface ScanboxCallbacks {
    fun getParentStage(): ScanStage?

    /** Shows a new guidance (the scene the page is set to). */
    fun onGuideChanged(guidance: GuideParcelable, animate: Boolean)

    /** Presents one cue; [isVisible] false presents nothing. [onComplete] runs when it is done. */
    fun applyFlag(scanFlag: ScanFlagSource, isVisible: Boolean, onComplete: Action)

    fun onPrepared()

    /** The scene is left (stops what the page plays for it). */
    fun onDonDismissedPlaceholder()
}
