/*
 * Mirrors one patient's capture into three state flows and logs its lifecycle. Start and resume
 * set running true; pause, cancel, finish and failure set it false. Progress copies the reported
 * value, and each loaded list replaces the planned steps. Pausing, resuming and progress changes
 * are not logged.
 */
package app.sync

import app.capture.ScanTask
import app.capture.UploadItem
import app.logging.ClinicLogger
import app.model.PatientIdentity
import app.storage.ScanListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The capture listener of one patient's scan (one per patient, ScanStore.getCapturePlanningListener):
 * it keeps the steps planned for the capture, the step reached and whether the capture runs, and
 * logs each change.
 */
class CapturePlanner(private val patient: PatientIdentity, override val kodein: Kodein) : KodeinAware, ScanListener {

    private val logger = ClinicLogger.create(this)

    /**
     * Replaced as a whole on each onItemsLoaded. Items that are not ScanTask are dropped, so a
     * list without any gives an empty list.
     */
    val plannedSteps = MutableStateFlow<List<ScanTask>>(emptyList())

    /**
     * Starts at 0 and holds the last value onProgressChanged reported, with no range check.
     */
    val progress = MutableStateFlow(0)

    val running = MutableStateFlow(false)

    override fun onSourceOpened(task: ScanTask, item: UploadItem) {
        // Only logs; no flow changes here.
        logger.log("capture of $patient: step ${task.order} opened")
    }

    override fun onItemsLoaded(items: ArrayList<*>) {
        plannedSteps.value = items.filterIsInstance<ScanTask>()
    }

    override fun onCancelled() {
        running.value = false
        logger.log("capture of $patient cancelled")
    }

    override fun onFinished() {
        running.value = false
        logger.log("capture of $patient finished")
    }

    override fun onPaused() {
        running.value = false
    }

    override fun onProgressChanged(progress: Int) {
        this.progress.value = progress
    }

    override fun onFailed(message: String) {
        running.value = false
        logger.log("capture of $patient failed: $message")
    }

    override fun onResumed() {
        running.value = true
    }

    override fun onStarted() {
        running.value = true
        logger.log("capture of $patient started")
    }
}
