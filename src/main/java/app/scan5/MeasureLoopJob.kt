/*
 * Moves the scan on by one step: refreshes the scan files, stores a positioned guide's total time
 * in the report, publishes output after the last item, then shows the next step.
 */
package app.scan5

import app.tutorial2.PositionedGuide

internal suspend fun ScanPresenter.measureLoopJob() {
    loadScanFiles()
    createScanFile()

    val step = getCurrentStep()
    if (step is PositionedGuide) {
        metadataTask?.let { report ->
            stepTimer.captureTimestamp?.let {
                // The pending timestamp is cleared, so it is counted only once.
                val elapsed = System.currentTimeMillis() - it
                stepTimer.captureTimestamp = null
                stepTimer.durationQueue.add(elapsed)
            }
            // Queued durations add up to the step total, so 300 and 450 ms give 750.
            val total = stepTimer.durationQueue.sumOf { it }
            stepTimer.durationQueue.clear()
            report.durationTracker[step] = total
        }
    }

    if (getCurrentStep() == act.getItems().last()) {
        publishOutput()
    }

    stepIndex++
    showCurrentStep()
}
