/*
 * Marks the scan started, logs analytics, updates planning state for any fetched scan, then
 * finishes it.
 */
package app.scan2

suspend fun BaseScanPresenter.finishScanAndUpdate() {
    scanStarted = true
    val isDemoScan = isDemoScan()
    analyticsTracker.track(isDemoScan, false)
    scanNotifier.fetchScan(fragment)?.let { scan -> scanNotifier.updatePlanningState(scan) }
    finishScan(true, false)
}
