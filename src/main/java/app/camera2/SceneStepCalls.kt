package app.camera2

import app.callback.Callback
import app.tutorial2.CallbackResult
import app.tutorial2.Guidance
import app.tutorial2.ResultBase
import app.tutorial2.ResultBaseTop

/*
 * The step and cue members VideoSceneFragment reads, under the names it uses.
 */

/** The video a CallbackResult cue plays. */
val CallbackResult.spec: Callback
    get() = callback

/** The cue's raw video resource. */
val Callback.videoRes: Int
    get() = resId

/** The still image of a ResultBase cue (its second value; the first is the sound). */
val ResultBase.imageRes: Int?
    get() = second

/** Whether the cue asks for a vibration (its flag). */
val ResultBaseTop.feedback: Boolean
    get() = flagged

/** A mirrored step flips the page's texts and image. */
fun Guidance.isMirrored(): Boolean = isReversed

/** The backdrop around the cue's video. */
val Callback.backgroundRes: Int
    get() = backgroundResId

/** The scan box a single-step list is shown for: the Pro when the step is flagged. */
val app.tutorial2.SingleStepList.side: app.device.ScanboxModel
    get() = if (isFlagged) app.device.ScanboxModel.ScanboxPro else app.device.ScanboxModel.Scanbox

/** The video a CallbackState cue plays (a still-image cue with a video: played before ResultBase's image). */
val app.tutorial2.CallbackState.spec: Callback
    get() = callback

/**
 * A step has help when its cues hold an instruction for it (StepWithOrder appends one when
 * reversed; the scanbox and warm-up lists always do): the help button and the title show then.
 */
fun Guidance.hasHelp(): Boolean = buildSteps().any { it is app.tutorial2.InstructionStep }

/** An instruction cue that repeats is presented again even when it is not new. */
fun app.tutorial2.ScanFlagSource.isSticky(): Boolean = (this as? app.tutorial2.InstructionStep)?.repeat == true

/** The frame colour of a scene page: none, or one of two highlight colours. */
enum class SceneHighlight { None, Primary, Secondary }

/** The step's highlight, by its count (order 1 or 2 for every step list and step). */
fun Guidance.highlight(): SceneHighlight = SceneHighlight.values()[count]
