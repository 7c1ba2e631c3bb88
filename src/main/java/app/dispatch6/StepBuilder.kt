package app.dispatch6

import app.dental.Appliance3
import app.dental.BooleanValue
import app.dental.CenterLeft
import app.dental.CenterLeftLeft
import app.dental.CenterRight
import app.dental.CenterRightRight
import app.dental.Closed3
import app.dental.FlagResult
import app.dental.NamedCenterFrontSimple
import app.dental.NamedDownFront
import app.dental.NamedUpFront
import app.dental.NullableValue
import app.dental.Occlusal3
import app.dental.Open3
import app.dental.OptionalFlagState
import app.dental.ResolvedPosition
import app.dental.ReviewItem
import app.dental.Scan
import app.scan.ScanMode
import app.tutorial2.AbstractFlagged
import app.tutorial2.ApplianceStep
import app.tutorial2.BaseResult
import app.tutorial2.CloseStep
import app.tutorial2.EmptyStateG
import app.tutorial2.EmptyStateI
import app.tutorial2.EmptyStateL
import app.tutorial2.EmptyStateM
import app.tutorial2.EmptyStateN
import app.tutorial2.EmptyStateS
import app.tutorial2.EmptyStateT
import app.tutorial2.EndVideoStep
import app.tutorial2.EnumState
import app.tutorial2.GraphicStep
import app.tutorial2.IndexedScanResult
import app.tutorial2.OpenStep
import app.tutorial2.ParcelableBatchResult
import app.tutorial2.ParcelableChainResult
import app.tutorial2.ParcelableListResult
import app.tutorial2.ParcelableQueueResult
import app.tutorial2.ScanResult
import app.tutorial2.SingletonStateD
import app.tutorial2.SingletonStateE
import app.tutorial2.TiltLeftRightGuide
import app.tutorial2.WithAlignerVideo
import app.tutorial2.WithoutAlignerVideo

/**
 * Builds the stage list a scan runs through (ScanFlowPresenter.listAct): one stage per step of the
 * scan, in the scan's order, each stage's index being its position in the list.
 *
 * - a step already reviewed (ResolvedPosition) gives an IndexedScanResult, which the flow skips;
 * - a photo step (OptionalFlagState: appliance, closed, open, occlusal) gives the guided capture
 *   stage: ScanResult with a scanbox (the stage that may capture scanbox frames), else a
 *   ParcelableChainResult (the scanner stage); its items are the positioned guides ScanPresenter
 *   runs (warmup, then the kind's positions) and the aligner videos around them;
 * - a video step (BooleanValue) gives a ParcelableQueueResult, a flagged visual step (FlagResult)
 *   a ParcelableBatchResult and a plain visual step (NullableValue) a ParcelableListResult; their
 *   items are the camera node of a photo view (the page that takes the step's photo), then the
 *   scan's guide graphic (GraphicStep, with the step's flag), the review of what was taken.
 *
 * [kind] is the number the callers construct it with (22); it selects nothing here.
 */
class StepBuilder(private val kind: Int, private val scan: Scan) {

    /**
     * [reset] is true when the flow restarts after reviewed steps were taken again: the aligner
     * videos were seen already and are left out.
     */
    fun buildSteps(reset: Boolean): ArrayList<BaseResult> {
        val stages = ArrayList<BaseResult>()
        val steps = scan.steps
        val scanbox = scan.patient.equipment.isScanbox
        val lastPhoto = steps.indexOfLast { it is OptionalFlagState && guidesOf(it).isNotEmpty() }
        var alignerIn = false
        steps.forEachIndexed { index, step ->
            val stage: BaseResult = when (step) {
                is ResolvedPosition -> IndexedScanResult(index, step)
                is OptionalFlagState -> {
                    val guides = ArrayList<Any>()
                    val withAligner = step is Appliance3
                    if (!reset) {
                        // The aligner goes in before the first appliance photo and comes out
                        // before the first photo without it that follows.
                        if (withAligner && !alignerIn) guides.add(WithAlignerVideo)
                        if (!withAligner && alignerIn) guides.add(WithoutAlignerVideo)
                    }
                    alignerIn = withAligner
                    guides.addAll(guidesOf(step))
                    if (!reset && index == lastPhoto) guides.add(EndVideoStep)
                    if (scanbox) ScanResult(index, guides, step) else ParcelableChainResult(index, guides, step)
                }
                is BooleanValue -> ParcelableQueueResult(index, arrayListOf<Any>(graphicOf(step)), step)
                is FlagResult -> ParcelableBatchResult(index, itemsOf(step), step)
                is NullableValue -> ParcelableListResult(index, itemsOf(step), step)
                else -> return@forEachIndexed
            }
            stages.add(stage)
        }
        return stages
    }

    /** A visual step's nodes: a photo view's camera node, then the guide graphic. */
    private fun itemsOf(step: ReviewItem): ArrayList<Any> =
        arrayListOf<Any>().apply { cameraOf(step)?.let(::add); add(graphicOf(step)) }

    /**
     * The camera node of a photo view (ScanStepConverter's views), each its own page icon; other
     * visual steps have none.
     */
    private fun cameraOf(step: ReviewItem): AbstractFlagged? = when (step) {
        is NamedCenterFrontSimple -> EmptyStateG.INSTANCE
        is CenterLeft -> EmptyStateL.INSTANCE
        is CenterLeftLeft -> EmptyStateM.INSTANCE
        is CenterRight -> EmptyStateI.INSTANCE
        is CenterRightRight -> EmptyStateN.INSTANCE
        is NamedUpFront -> EmptyStateS.INSTANCE
        is NamedDownFront -> EmptyStateT.INSTANCE
        else -> null
    }

    /** The scan's guide graphic for a non-photo step, enabled when the step's flag is true. */
    private fun graphicOf(step: ReviewItem): GraphicStep = GraphicStep(scan, step.getFlag() == true)

    /**
     * The positioned guides of a photo step: the warmup in the step's mode, then the positions of
     * its kind (bite after close, occlusal up then down). Occlusal photos use their own camera
     * destination and have no warmup.
     */
    private fun guidesOf(step: OptionalFlagState): List<Any> = when (step) {
        is Appliance3 -> listOf(EnumState(ScanMode.With), ApplianceStep)
        is Closed3 -> listOf(EnumState(ScanMode.Without), CloseStep, TiltLeftRightGuide.INSTANCE)
        is Open3 -> listOf(EnumState(ScanMode.Without), OpenStep)
        is Occlusal3 -> listOf(SingletonStateE.INSTANCE, SingletonStateD.INSTANCE)
        else -> emptyList()
    }
}
