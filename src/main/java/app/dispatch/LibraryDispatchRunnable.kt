/*
 * Runs one of several unrelated jobs as a Runnable: kind picks the job, and target is cast to
 * whatever type that job needs. Most branches are a single call or a flag change on the target.
 * The larger ones report an emoji font load to the loader's callback, fold queued text-input
 * commands into one restart, show and hide sequence, and check constraints before starting a
 * delegated worker. Kind 27 creates a kind 28 instance that cancels the constraint-listening job
 * once the worker's result is set. A target of the wrong type for its kind throws
 * ClassCastException when run.
 */
package app.dispatch

import app.attachment.send.AttachmentDetailFragment
import app.stream.ResultHolder
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.account.TaskRunnable
import app.scan5.ScanAssistHolder
import cameracore.CameraStateCallback
import capture.ControllerLink
import capture.Dispatcher
import capture.MetadataLoader
import com.google.android.material.carousel.CarouselLayoutManager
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
import kotlinx.coroutines.Job as CancellableJob
import camera.ViewFocusController
import app.format.StatementBindingHelper
import androidx.camera.core.Logger
import model.EmojiMetadata
import app.dispatch4.ObservableTarget
import pending.ObservableFuture
import quirks.QuirkRegistry
import app.dispatch5.AudioSource
import recording.RecordingHandle
import sessions.AppSettings
import sessions.CaptureResource
import sessions.CaptureSession
import sessions.PendingSession
import streams.StreamHandle
import app.util3.EmojiMetadataReader
import app.util3.MainThreadUtils
import taskexec.TaskExecutor
import tasks.DeferredTask
import textinput.DbDoctor
import textinput.TextInputSession
import tracking.ConstraintTags
import typeface.TypefaceFactory
import workbase.RetryResult
import workbase.WorkLogger
import workbase.WorkResults
import workcore.WorkRuntime


/**
 * The kinds of [DispatchRunnable] that are library internals merged in by R8 (CallbackToFuture
 * completion, emoji2 font loading, CameraX sessions and recorder, WorkManager workers, Material
 * carousel, Compose text input), moved out of DispatchRunnable unchanged.
 */
class LibraryDispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    /**
     * Fetches the font, then builds the typeface and the metadata repository from it. The outcome
     * goes to the loader's callback: onLoaded on success, or onFailed with whatever was thrown,
     * including the RuntimeExceptions raised here for a non-zero result code or a missing typeface
     * or buffer. cleanUp runs on both paths.
     */
    private fun buildEmojiTypeface() {
        val loader = this.target as EmojiFontLoader
        // With no callback registered there is nobody to report to, so the whole load is skipped.
        // The check uses the same lock under which the callback is read when the outcome is
        // reported.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontResult = loader.retrieveFontInfo()
            val resultCode = fontResult.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {
                }
            }
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The two trace sections nest, and each finally closes its own section, so begin and
            // end stay paired even when mapping the file or reading the metadata throws.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.create(loader.context, arrayOf(fontResult), 0)
                val buffer = FontFileMapper.map(loader.context, fontResult.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, EmojiMetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again at report time, so if it is null by then, nothing is
            // reported.
            synchronized(loader.lock) {
                val callback = loader.callback
                if (callback != null) {
                    callback.onLoaded(metadata)
                }
            }
            loader.cleanUp()
        } catch (th: Throwable) {
            // Any failure lands here, whether from fetching, mapping, reading metadata or the
            // onLoaded call itself, and goes to onFailed under the same lock.
            synchronized(loader.lock) {
                val callback = loader.callback
                if (callback != null) {
                    callback.onFailed(th)
                }
            }
            loader.cleanUp()
        }
    }

    /**
     * Each branch returns right after its work. A kind with no branch falls to the
     * recorder-timeout branch at the end, where a target that is not a RecordingHandle fails its
     * cast.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val session = this.target as RequestSession
                // The completer is completed with null and then cleared, so a second run is a
                // no-op rather than a second completion.
                val completer = session.completer as ResultFuture?
                if (completer != null) {
                    completer.complete(null)
                    session.completer = null
                }
                return
            }
            3 -> {
                val loader = this.target as MetadataLoader
                // Clearing scheduledTask, taking the pending request and processing it all happen
                // while holding the loader's lock. The request is set to null before processing,
                // so each request is taken once.
                synchronized(loader.lock) {
                    loader.scheduledTask = null
                    val request = loader.pendingRequest
                    if (request != null) {
                        loader.pendingRequest = null
                        loader.process(request)
                    }
                }
                return
            }
            4 -> {
                (this.target as Dispatcher).dispatch()
                return
            }
            7 -> {
                // checkMainThread is called before the state is touched. Only a controller that is
                // neither closed nor closing is marked closing, so repeated runs leave a close
                // already under way alone.
                val holder = ((this.target as ControllerLink).views as ControlViews).controller as ControllerHolder2?
                if (holder != null) {
                    val state = holder.state
                    MainThreadUtils.checkMainThread()
                    if (!state.closed && !state.closing) {
                        state.closing = true
                    }
                }
                return
            }
            8 -> {
                val callback = (this.target as ObservableTarget) as CameraStateCallback
                // The camera is closed, passing false, only when its state equals 4; in any other
                // state nothing happens.
                if (callback.camera.state == 4) {
                    callback.camera.closeInternal(false)
                }
                return
            }
            9 -> {
                val holder = this.target as ResultHolder
                // restart is called only while the fragment's state is 9.
                if ((holder.value as AttachmentDetailFragment).state == 9) {
                    (holder.value as AttachmentDetailFragment).restart()
                }
                return
            }
            10 -> {
                (this.target as ObservableFuture).cancel(true)
                return
            }
            11 -> {
                CoroutineWorker.a(this.target as CoroutineWorker)
                return
            }
            13 -> {
                // Raises this thread's priority (on Android, negative values mean higher priority)
                // and then runs target inline. The priority is not restored, so it stays on this
                // thread after target returns.
                android.os.Process.setThreadPriority(-16)
                (this.target as Runnable).run()
                return
            }
            14 -> {
                buildEmojiTypeface()
                return
            }
            15 -> {
                DeferredTask.runTask(this.target as DeferredTask)
                return
            }
            16 -> {
                (this.target as CarouselLayoutManager).v0()
                return
            }
            20 -> {
                (this.target as CaptureResource).close()
                return
            }
            21 -> {
                // released is set before update so that update sees the released state; kind 24
                // uses the same order for StreamHandle.
                val pending = this.target as PendingSession
                pending.released = true
                pending.update()
                return
            }
            22 -> {
                // A null payload stops nothing. Otherwise every CaptureSession among the map's
                // values is stopped, as in kind 25.
                val sessions = (this.target as OpenHelperCallbacks).payload as AppSettings?
                if (sessions != null) {
                    for (session in sessions.values) {
                        (session as CaptureSession).stop()
                    }
                }
                return
            }
            23 -> {
                val inputSession = this.target as TextInputSession
                inputSession.pendingRunnable = null
                val commands = inputSession.commands
                val size = commands.size
                // The queued commands are folded into two tri-state results, with later commands
                // overriding earlier ones. Ordinal 0 sets both to true and ordinal 1 sets both to
                // false. Ordinals 2 and 3 set showKeyboard to whether the command is ShowKeyboard,
                // unless startInput is already false. For example, [1, 2] leaves both false
                // because the ordinal-2 command is skipped; an empty queue leaves both null.
                var startInput: Boolean? = null
                var showKeyboard: Boolean?
                if (size > 0) {
                    val items = commands.content
                    var index = 0
                    showKeyboard = null
                    do {
                        val command = items[index] as DbDoctor
                        val ordinal = command.ordinal
                        if (ordinal == 0) {
                            startInput = true
                            showKeyboard = startInput
                        } else if (ordinal == 1) {
                            startInput = false
                            showKeyboard = startInput
                        } else if ((ordinal == 2 || ordinal == 3) && startInput != false) {
                            showKeyboard = command == DbDoctor.ShowKeyboard
                        }
                    } while (++index < size)
                } else {
                    showKeyboard = null
                }
                // The queue is cleared whether or not any command took effect.
                commands.clear()
                val host = inputSession.host
                // When input starts, restartInput comes before the keyboard is shown; when input
                // stops, it comes after the keyboard is hidden. A null result leaves that action
                // out.
                if (startInput == true) {
                    (host.inputMethodManager as Lazy<InputMethodManager>).value.restartInput(host.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((host.payload as ScanAssistHolder).controller as ViewFocusController).show()
                    } else {
                        ((host.payload as ScanAssistHolder).controller as ViewFocusController).hide()
                    }
                }
                if (startInput == false) {
                    (host.inputMethodManager as Lazy<InputMethodManager>).value.restartInput(host.view as View)
                }
                return
            }
            24 -> {
                val stream = this.target as StreamHandle
                stream.released = true
                stream.update()
                return
            }
            25 -> {
                val sessions = (this.target as ControlViews).sessions as AppSettings?
                if (sessions != null) {
                    for (session in sessions.values) {
                        (session as CaptureSession).stop()
                    }
                }
                return
            }
            27 -> {
                val worker = this.target as ConstraintTrackingWorker
                // Nothing happens once the result is already a CancelledState. A missing or empty
                // class name ends in failure.
                if (worker.t0.value !is CancelledState) {
                    val className = worker.inputData.c("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = WorkLogger.get()
                    if (className != null && className.length != 0) {
                        worker.u0 = worker.workerFactory.a(worker.applicationContext, className, worker.X)
                        // A factory that returns no worker also ends in failure, as does a work
                        // spec that the database no longer holds.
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
                                // Constraint changes are listened to on the task executor's
                                // dispatcher, with worker as the listener. The kind 28 listener
                                // added next cancels that job once a result is set on t0, so
                                // listening does not outlive the work.
                                val job = ConstraintListening.listen(tracker, workSpec, (runtime.taskExecutor as TaskExecutor).dispatcher, worker)
                                worker.t0.addListener(LibraryDispatchRunnable(28, job), InlineExecutor(2))
                                // Constraints are checked once, here. If they are met, the
                                // delegate's startWork runs and its future is handled by a
                                // TaskRunnable on the background executor. If not, a RetryResult
                                // is set right away.
                                if (tracker.areAllConstraintsMet(workSpec)) {
                                    logger.debug(ConstraintTags.TAG, "Constraints met for delegate ".concat(className))
                                    try {
                                        val future = worker.u0!!.startWork()
                                        future.addListener(TaskRunnable(worker, 2, future), worker.backgroundExecutor)
                                    } catch (th: Throwable) {
                                        val tag = ConstraintTags.TAG
                                        val message = StatementBindingHelper.concat("Delegated worker ", className, " threw exception in startWork.")
                                        // The exception reaches Log.d only when the logger's
                                        // minimum level is at most 3; the result below is set
                                        // either way.
                                        if (logger.minimumLevel <= 3) {
                                            Log.d(tag, message, th)
                                        }
                                        // Under lock Y, a set Z flag turns the startWork exception
                                        // into a retry; otherwise the work fails.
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
                // Logs the timeout, then force-stops the audio source for recording only when
                // DeactivateEncoderSurfaceBeforeStopEncoderQuirk is registered.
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
