package app.scan

import app.callback.ResultCallback
import app.dental.Scan
import app.dental.ScanConfiguration
import app.milestone.TransferEvent
import app.scan.controller.ScanController
import app.scan5.ScanPresenter
import app.scan5.cuePlayers
import app.scan5.current
import app.scan5.loopPlayers
import app.scan5.queue
import app.scan5.refresh
import app.stream.TutorialController
import app.tutorial2.BaseResult
import app.tutorial2.GuideNodeBase
import app.tutorial2.ScanFlowPresenter
import app.util3.AnalyticsEvent

/*
 * The scan engine's members under the names the pause menu (StateCollector) calls them by.
 */

/** The scan engine of the pause container: the presenter the scan fragment created on attach. */
val ScanFragment.pagingSource: ScanController?
    get() = presenter

/** The label a step's menu events carry (ScanPresenter.stepName). */
fun ScanPresenter.Companion.stepLabel(step: GuideNodeBase?): String = ScanPresenter.stepName(step)

/** The step shown now, null once the steps have run out. */
fun ScanController.currentStep(): GuideNodeBase? = getCurrentStep()

/** The scan flow the engine reports to, null while the scan fragment has none. */
fun ScanController.getView(): ScanFlowPresenter? = view

/** When the camera stream shows in this scan (the configuration's teeth preview visibility). */
fun ScanController.transferMode(): TransferEvent = getCaptureData()

/** The tutorial sound player of the aligner controller. */
val ScanController.media: TutorialController
    get() = mediaController.feedback

/** Scanning goes on after the menu closes: the measure loop runs again (onResumed). */
fun ScanController.onStart() = onResumed()

/**
 * Every cue and loop player is paused and the queue emptied, as ScanPresenter.resetSession does
 * with the same player.
 */
fun TutorialController.stopPlayback() {
    for (player in cuePlayers.values + loopPlayers.values) {
        player.pause()
    }
    queue = emptyList()
    current = null
    refresh()
}

/** Sends a scan event to the host (sendEvent). */
fun ScanFlowPresenter.onResult(event: AnalyticsEvent) = sendEvent(event)

/** The scan was stopped from the menu: the flow goes on with the stage after this one. */
fun ScanFlowPresenter.showCurrentStep() = advanceStage()

/** The host the scan flow reports to. */
val ScanFlowPresenter.binding: ResultCallback
    get() = navigator

/** Ends the scan for [reason] (ResultCallback.onStateChanged); [silent] skips going home. */
fun ResultCallback.setVisible(reason: Int, silent: Boolean) = onStateChanged(reason, silent)

/** The stage list built from the scan (listAct). */
var ScanFlowPresenter.scanConfig: ArrayList<BaseResult>
    get() = listAct
    set(value) {
        listAct = value
    }

/** A copy of the scan settings with the given fields changed. */
fun ScanConfiguration.copy(
    dialogOption: Int = this.dialogOption,
    isCheekRetractorDetectorEnabled: Boolean = this.isCheekRetractorDetectorEnabled,
    isMirrored: Boolean = this.isMirrored,
    showPairUpVideo: Boolean = this.showPairUpVideo,
    audioEnabled: Boolean = this.audioEnabled,
    isDemoScan: Boolean = this.isDemoScan,
    shouldCaptureScanboxFrame: Boolean = this.shouldCaptureScanboxFrame,
    is3DAllowed: Boolean = this.is3DAllowed,
    bitingSuffix: String = this.bitingSuffix,
    teethPreviewVisibility: TransferEvent = this.teethPreviewVisibility,
    askFeedbackOnScanAssistFallback: Boolean = this.askFeedbackOnScanAssistFallback,
): ScanConfiguration = ScanConfiguration(
    dialogOption, isCheekRetractorDetectorEnabled, isMirrored, showPairUpVideo, audioEnabled,
    isDemoScan, shouldCaptureScanboxFrame, is3DAllowed, bitingSuffix, teethPreviewVisibility,
    askFeedbackOnScanAssistFallback,
)

/** The stages built from the scan (StepBuilder.buildSteps); [reset] as buildSteps takes it. */
fun app.config.ScanConfigResolver.resolve(reset: Boolean): ArrayList<BaseResult> = buildSteps(reset)
