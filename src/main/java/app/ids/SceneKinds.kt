package app.ids

/*
 * The scene step kinds VideoSceneFragment.updateUi tells apart besides the tutorial2 step lists and
 * retractor steps. No tutorial2 step class is one of them: a step joins a kind by implementing it,
 * as the capture flow's node kinds do (scanflow/FlowNodes.kt).
 */

/** A step that shows the live camera: the progress bar without its animation, no gestures. */
interface CameraStep : SceneStep

/**
 * A step while the capture is processed: the spinning progress bar and no gestures; the touch area
 * is hidden unless the step is pro.
 */
interface ProcessingStep : SceneStep

/** A step reviewing the capture: its title says whether the capture is complete. */
interface ReviewStep : SceneStep {
    fun status(): ReviewStatus
}

/** Where the reviewed capture stands. */
class ReviewStatus(@JvmField val completed: Boolean)
