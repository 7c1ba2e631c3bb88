package app.stage

import app.ids.GuideItem
import app.ids.StepState
import app.scanbox.ScanStage
import app.scanbox.ScanboxCallbacks
import app.scanbox.StageHost
import app.tutorial2.GuideParcelable
import app.tutorial2.ScanFlagSource
import callback.Action

/**
 * The scene page interface (ScanboxCallbacks) under the names VideoSceneFragment gives its
 * members: the stage above it, the scene update, the cue, and its two plain calls.
 */
interface StageView : ScanboxCallbacks {
    val parentStage2: StageHost?

    fun playCue()

    fun displayItem(u: GuideItem, isNew: Boolean, a: () -> Unit)

    fun showPreviewImage()

    fun updateUi(u: StepState, approved: Boolean)

    override fun getParentStage(): ScanStage? = parentStage2 as? ScanStage

    override fun onGuideChanged(guidance: GuideParcelable, animate: Boolean) = updateUi(guidance, animate)

    override fun applyFlag(scanFlag: ScanFlagSource, isVisible: Boolean, onComplete: Action) =
        displayItem(scanFlag, isVisible, onComplete)

    override fun onPrepared() = showPreviewImage()

    override fun onDonDismissedPlaceholder() = playCue()
}
