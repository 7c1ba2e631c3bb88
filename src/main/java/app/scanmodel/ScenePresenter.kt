package app.scanmodel

import app.dental.Scan
import app.tutorial2.BaseResult
import app.util3.AnalyticsEvent

/**
 * The presenter of a scan stage as its scenes call it (the capture2 ScanFlowPresenter): a scene
 * steps forward or back, confirms a checklist, closes the scan or sends an event; the stage hands it
 * the act and scan to run.
 */
interface ScenePresenter {
    fun privacyPolicy()

    fun step()

    fun endScan()

    fun sendEvent(event: AnalyticsEvent)

    fun pause()

    fun checkList()

    fun startRecording()

    fun updatePendingItems(newItems: ArrayList<Any?>)

    fun finishStep(nextStep: BaseResult, scan: Scan, isScanFinished: Boolean, forceNewStep: Boolean)

    fun resume()

    fun finish()

    fun closeScan(closeEvent: AnalyticsEvent)

    fun stepBack()

    fun onError(e: Throwable)

    fun initScan(currentScan: Scan)

    fun stop()

    /** A scene hands back the result of its step. */
    fun resultStep(result: scanflow.StepResult)
}
