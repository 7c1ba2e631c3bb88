package app.dispatch

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera2.CameraFragment
import camera.ZoomGestureHandler
import cameracore.AttachmentDetailFragment
import com.h43.jalrarix.ui.message.MessageListActivity
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui.previous.ScanDetailDoctorActivity
import com.h43.jalrarix.ui_kit.Banner
import concurrent.ResultFuture
import constraints.ConstraintListening
import constraints.ConstraintsTracker
import controls.ControlViews
import controls.ControllerHolder2
import emoji.EmojiFontLoader
import executors.InlineExecutor
import futurestate.CancelledState
import helpers.FontFileMapper
import app.dialog.OpenHelperCallbacks
import jobs.CancellableJob
import camera.ViewFocusController
import app.format.StatementBindingHelper
import androidx.camera.core.Logger
import model.EmojiMetadata
import app.dispatch4.ObservableTarget
import Lc.ActivityPatientListBinding
import rows.ItemScanRowBinding
import app.message.ui.MessageScreenBinding
import pending.ObservableFuture
import quirks.QuirkRegistry
import app.dispatch5.AudioSource
import recording.RecordingHandle
import app.multiplex.PagerImageBinding
import app.stream.ResultHolder
import support.ListViewUtils

/**
 * One Runnable shared by many unrelated posted actions. kind picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException only when run.
 * A kind without a branch does nothing.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        when (this.kind) {
            1 -> {
                val binding = this.target as MessageScreenBinding
                binding.errorBanner.visibility = 8
                return
            }
            2 -> {
                ListViewUtils.refresh((this.target as MessageListActivity).binding.recyclerView as RecyclerView)
                return
            }
            5 -> {
                ((this.target as AdditionalScanCenterActivity).binding.banner as Banner).hide()
                return
            }
            6 -> {
                ((this.target as NotificationCenterActivity).binding.banner as Banner).hide()
                return
            }
            9 -> {
                val holder = this.target as ResultHolder
                if ((holder.value as AttachmentDetailFragment).state == 9) {
                    (holder.value as AttachmentDetailFragment).restart()
                }
                return
            }
            12 -> {
                ((this.target as PatientInfoActivity).binding.banner as Banner).hide()
                return
            }
            17 -> {
                val image: View = (this.target as PagerImageBinding).image
                val context = image.context
                image.setOnTouchListener(ZoomGestureHandler(context))
                return
            }
            18 -> {
                ((this.target as PreviousScanGalleryActivity).binding.banner as Banner).hide()
                return
            }
            19 -> {
                (this.target as ScanDetailDoctorActivity).binding.banner.hide()
                return
            }
            26 -> {
                val fragment = this.target as CameraFragment<*, *, *>
                val mediaPlayer = fragment.mediaPlayer
                if (mediaPlayer != null) {
                    mediaPlayer.release()
                }
                fragment.mediaPlayer = null
                return
            }
            27 -> {
                val worker = this.target as ConstraintTrackingWorker
                // Does nothing if already cancelled. Otherwise each exit below sets exactly one
                // failure or retry result, or starts the delegate.
                if (worker.t0.value !is CancelledState) {
                    val className = worker.inputData.c("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = WorkLogger.get()
                    // A null or empty class name falls through to the else branch and fails.
                    if (className != null && className.length != 0) {
                        worker.u0 = worker.workerFactory.a(worker.applicationContext, className, worker.X)
                        if (worker.u0 == null) {
                            logger.debug(ConstraintTags.TAG, "No worker to delegate to.")
                            worker.t0.set(WorkResults.failure())
                        } else {
                            val runtime = WorkRuntime.getInstance(worker.applicationContext)
                            val workSpec = runtime.database.workSpecDao().getWorkSpec(worker.id.toString())
                            if (workSpec == null) {
                                worker.t0.set(WorkResults.failure())
                            } else {
                                val tracker = ConstraintsTracker(runtime.trackers)
                                val job = ConstraintListening.listen(tracker, workSpec, (runtime.taskExecutor as TaskExecutor).dispatcher, worker)
                                // Registered before constraints are checked, so the
                                // constraint-listening job is cancelled on every completion,
                                // including the immediate retry below.
                                worker.t0.addListener(DispatchRunnable(28, job), InlineExecutor(2))
                                if (tracker.areAllConstraintsMet(workSpec)) {
                                    logger.debug(ConstraintTags.TAG, "Constraints met for delegate ".concat(className))
                                    try {
                                        val future = worker.u0!!.startWork()
                                        future.addListener(TaskRunnable(worker, 2, future), worker.backgroundExecutor)
                                    } catch (th: Throwable) {
                                        val tag = ConstraintTags.TAG
                                        val message = StatementBindingHelper.concat("Delegated worker ", className, " threw exception in startWork.")
                                        // 3 is Log.DEBUG. The exception is logged only when the
                                        // logger's minimum level allows debug.
                                        if (logger.minimumLevel <= 3) {
                                            Log.d(tag, message, th)
                                        }
                                        // After a startWork exception the outcome is chosen under
                                        // worker.Y: a retry when worker.Z is set, failure
                                        // otherwise.
                                        synchronized(worker.Y) {
                                            if (worker.Z) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                worker.t0.set(RetryResult())
                                            } else {
                                                worker.t0.set(WorkResults.failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(ConstraintTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    worker.t0.set(RetryResult())
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintTags.TAG, "No worker to delegate to.")
                        worker.t0.set(WorkResults.failure())
                    }
                }
                return
            }
            28 -> {
                (this.target as CancellableJob).cancel(null)
                return
            }
            else -> {
                // Reached for any kind not listed above. It always logs, and forces a stop only on
                // devices that have the quirk registered.
                val recording = this.target as RecordingHandle
                Logger.d("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms")
                if (QuirkRegistry.instance.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) != null) {
                    AudioSource.forceStop(recording)
                }
                return
            }
        }
    }
}
