package app.data.flow

import app.milestone.BusinessServices
import app.milestone.Milestone
// what MappingCollector 13 maps the migration flags to
import app.domain.user.MigrationFlagModel as PreviousScan
import app.model.ImageInfo
import app.model.PatientEntry
import app.scan.screen.ConfirmationScreen
import app.scan.screen.ControlsScreen
import app.scan.screen.FirstConfirmationScreen
import app.scan.screen.OptionsScreen
import app.scan.screen.ScanScreen
import app.scan.screen.SecondConfirmationScreen
import app.scan.screen.TaggedActionScreen
import app.events.DrawingTool
import app.events.Loaded
import app.events.PictureLoadState
import app.storage.DownloadingProgress
import app.storage.ExportFinished
import app.storage.SELECT_FOLDER
import app.worker.progress.Cancelled
import app.worker.progress.DownloadingState
import app.worker.progress.Enqueued
import app.worker.progress.ErrorState
import app.worker.progress.Succeeded
import app.worker.progress.WorkState
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Two-argument transforms shared by several flows; [kind] selects the transform and
 * [target] holds the receiver of the kinds moved to DetachedActionReducer.
 */
internal class ActionReducer(private val kind: Int, private val target: Any? = null) : suspend (Any?, Any?) -> Any? {

    /** The form the Java view models build it in: the lambda's arity (3), its kind, no completion. */
    constructor(arity: Int, kind: Int, completion: Continuation<*>?) : this(kind)

    /**
     * The arguments are cast to the types each kind expects, and a mismatch throws
     * ClassCastException. An unlisted kind throws IllegalArgumentException.
     */
    override suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = first as ScanScreen
                val selected = second as BusinessServices?
                // Only OptionsScreen needs a selected item to go on
                when (state) {
                    is OptionsScreen -> selected != null
                    is ControlsScreen, is FirstConfirmationScreen, is SecondConfirmationScreen, is ConfirmationScreen, is TaggedActionScreen -> true
                }
            }

            2 -> {
                val file = first as File?
                val progress = second as WorkState?
                if (file != null) {
                    ExportFinished(file)
                } else {
                    when (progress) {
                        is DownloadingState -> DownloadingProgress(progress.progressPercent)
                        is Enqueued -> DownloadingProgress(0)
                        // A finished download without a file falls back to SELECT_FOLDER, not ExportFinished.
                        is Succeeded, is ErrorState, is Cancelled, null -> SELECT_FOLDER
                    }
                }
            }

            4 -> {
                val loadState = first as PictureLoadState
                val tool = second as DrawingTool
                // The chosen tool counts only once the picture is Loaded.
                if (loadState is Loaded) tool else DrawingTool.None
            }

            // The account's unshown migration flags hold back the journal's badge event.
            5 -> {
                val items = first as List<*>
                val milestone = second as Milestone?
                val scans = items.filterIsInstance<PreviousScan>()
                // An empty list passes the milestone through, because all is true when there is
                // nothing to check.
                if (scans.all { it.hasBeenShown }) milestone else null
            }

            7 -> Pair(first as PatientEntry, second as ImageInfo?)

            else -> throw IllegalArgumentException("No kind $kind")
        }
    }

}
