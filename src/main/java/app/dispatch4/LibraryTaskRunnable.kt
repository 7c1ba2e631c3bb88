package app.dispatch4

import android.content.Intent
import android.graphics.Rect
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.ScanImageBinding
import app.account.TaskRunnable as AccountTaskRunnable
import app.audio.AudioCapture
import app.audio.AudioPipeline
import app.callbacks.CallbackAdapter
import app.camlog.CameraLog
import app.checks.Checks
import app.checks.Platform
import app.codec.EncoderProvider
import app.codecs.CallbackRunnable
import app.codecs.EncodeError
import app.codecs.EncoderCallback
import app.codecs.EncoderImpl
import app.codecs.EncoderInput
import app.codecs.ObserverRegistry
import app.codecs.SurfaceInput
import app.collect.MediaHolder
import app.collect.SyncGroupFactory
import app.collections.ElementMap
import app.concurrent.ResultFuture
import app.control.ControllerHolder
import app.dialog.OpenHelperCallbacks
import app.dispatch5.AudioSource
import app.dispatch5.EncoderCreateResolver
import app.dispatch5.EncoderSettings
import app.dispatch5.RecorderSurfaceCallback
import app.dispatch5.SessionFutureResolver
import app.dispatch5.StringBuilders
import app.drm.DrmEvent
import app.drm.DrmListener
import app.emoji.BackgroundEmojiLoader
import app.emoji.FontMetadataLoader
import app.emoji.ShutdownOnLoadCallback
import app.encoder.EncoderEvent
import app.encoder.EncoderSession
import app.encoder.EncoderStateHolder
import app.executor.SerialExecutor
import app.futurehelpers.FutureAdapters
import app.futures.FailedFuture
import app.futures.FutureUtils
import app.graphicscompat.TransactionCompat
import app.http.CallbackCall
import app.http.HttpResult
import app.http.ResponseCallback
import app.lists.FixedList
import app.lists.ListBuilder
import app.pipeline.PipelineStateHolder
import app.playback.PeriodInfo
import app.playback.TrackFormat
import app.player.DecoderInfo
import app.player.MediaPlayerImpl
import app.player.PlayerHost
import app.player.QueueListener
import app.preview.SurfaceViewPreview
import app.quirks.DeviceQuirkList
import app.scan.ui3.IntHasher
import app.scan.ui3.PeriodQueueTracker
import app.scanctl.EventDispatch
import app.scanctl.ScanController
import app.source.LoadInfo
import app.source.PeriodId
import app.surface.SurfaceRequestHandle
import app.surfacecontrol.SurfaceSyncHelper
import app.tasks.TaskCompleter
import app.util.EventBinding
import app.util.FutureCallbackAdapter
import app.util.VideoPreviewBinding
import app.util3.EmojiFontLoader
import app.util3.MainThreadUtils
import app.util3.StateChecks
import app.util3.ViewTransitionUtils
import app.util3.WorkIds
import app.viewcompat.SurfaceControlCompat
import app.work.ExecutionListener
import app.work.WorkProcessor
import app.work.WorkRunner
import app.worklog.WorkLog
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Library code that R8 merged into TaskRunnable, moved out of it unchanged: WorkManager, emoji2,
 * CameraX recorder/encoder/surface, Room, Retrofit call adapter, Fragment transitions, Firebase
 * Messaging and media3 player internals (obfuscated library names). The app's types stay in
 * TaskRunnable.
 */
class LibraryTaskRunnable(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val type: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            // The previous observer is detached before the new one is attached forever, so at most
            // one of the pair stays on this LiveData. A null payload just adds the new observer.
            0 -> {
                val liveData: LiveData<Any?> = (target as ScanImageBinding).liveData as MutableLiveData<Any?>
                val previous = payload as ObserverAdapter?
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(extra as ObserverAdapter)
            }
            1 -> {
                val processor = target as WorkProcessor
                val future = payload as ResultFuture<*>
                val runner = extra as WorkRunner
                // Starts as true, so an interrupted wait or a failed future still reports the work
                // as needing a reschedule.
                var reschedule = true
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // the work is rescheduled when no result is available
                } catch (e: ExecutionException) {
                    // the work is rescheduled when no result is available
                }
                synchronized(processor.lock) {
                    val id = WorkIds.generationalId(runner.workSpec)
                    val workSpecId = id.workSpecId
                    // The wrapper is removed only if it is still this runner. A different runner
                    // registered under the same id is left in place.
                    if (processor.findWrapper(workSpecId) === runner) {
                        processor.removeWrapper(workSpecId)
                    }
                    WorkLog.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Listeners are called while processor.lock is held, so a listener that blocks
                    // also blocks every other caller of that lock.
                    for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(id, reschedule)
                    }
                }
            }
            2 -> {
                val loader = target as BackgroundEmojiLoader
                val emojiCompatInitCallback = payload as ViewTransitionUtils
                val executorService = extra as ThreadPoolExecutor
                // On any failure, including a missing font provider, the callback gets the error
                // and the executor is shut down here. On success both are handed to
                // ShutdownOnLoadCallback instead.
                try {
                    val emojiFontLoader = EmojiFontLoader.findEmojiFontProvider(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = emojiFontLoader.metadataLoader as FontMetadataLoader
                    // The executor is set under the loader's own lock and before load() starts.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executorService
                    }
                    emojiFontLoader.metadataLoader.load(ShutdownOnLoadCallback(emojiCompatInitCallback, executorService))
                } catch (e: Throwable) {
                    emojiCompatInitCallback.onError(e)
                    executorService.shutdown()
                }
            }
            4 -> {
                // The runnable is chosen when the executor reaches this task, not when the task
                // was posted, so the state checked is the current one.
                if ((target as EncoderStateHolder).isActive) {
                    (payload as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            5 -> {
                (target as OpenHelperCallbacks).handleEntry(payload as EncoderEvent, extra as Map.Entry<*, *>)
            }
            6 -> {
                // The runnable is chosen when the executor reaches this task, so the active state
                // is read at run time.
                if ((target as PipelineStateHolder).isActive) {
                    (payload as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            8 -> {
                val recorder = target as AudioSource
                val previous = recorder.latestSurfaceRequest
                // An older request that nobody serviced is cancelled before it is replaced, so
                // only the latest request stays pending.
                if (previous != null && !previous.isServiced()) {
                    previous.cancelRequest()
                }
                val request = payload as SurfaceRequestHandle
                val timebase = extra as SurfaceTimebase
                recorder.latestSurfaceRequest = request
                recorder.latestTimebase = timebase
                recorder.configureInternal(request, timebase, true)
            }
            9 -> {
                val surfaceCallback = target as RecorderSurfaceCallback
                val request = payload as SurfaceRequestHandle
                val serviced = request.isServiced()
                val recorder = surfaceCallback.recorder as AudioSource
                var ignore = serviced
                if (!serviced) {
                    val session = recorder.encoderSession
                    when (IntHasher.indexOf(session.state)) {
                        // the current session is replaced
                        0, 2, 4 -> {}
                        // The request is ignored only when this very request (identity compare) is
                        // already held by the session and no persistent recording is in progress.
                        1, 3 -> if (session.surfaceRequest as SurfaceRequestHandle? === request &&
                            !recorder.isPersistentRecordingInProgress()
                        ) {
                            ignore = true
                        }
                        else -> throw IllegalStateException(
                            "State " + StringBuilders.stateName(session.state) + " is not handled"
                        )
                    }
                }
                if (!ignore) {
                    val encoderProvider: EncoderProvider = recorder.encoderFactory
                    val mainExecutor: Executor = recorder.executor
                    val sequentialExecutor: SerialExecutor = recorder.sequentialExecutor
                    val newSession = EncoderSession(encoderProvider, sequentialExecutor, mainExecutor)
                    val encoderSettings = AudioSource.getEncoderConfig(recorder.configSource) as EncoderSettings
                    val videoSpec = recorder.encoderSpec
                    val configured: ResultFuture<*>
                    // A new session is expected at state index 0. Otherwise the failure is carried
                    // by a failed future rather than thrown, so the callback below still runs.
                    if (IntHasher.indexOf(newSession.state) != 0) {
                        val error = IllegalStateException(
                            "configure() shouldn't be called in " + StringBuilders.stateName(newSession.state)
                        )
                        configured = FailedFuture(1, error)
                    } else {
                        // State, request and both lifecycle futures are set before encoder
                        // creation starts.
                        newSession.state = 2
                        newSession.surfaceRequest = request
                        CameraLog.debug("VideoEncoderSession", "Create VideoEncoderSession: $newSession")
                        newSession.readyFuture = FutureAdapters.create(SessionFutureResolver(newSession, 0))
                        newSession.releasedFuture = FutureAdapters.create(SessionFutureResolver(newSession, 1))
                        val timebase = extra as SurfaceTimebase
                        val encoderFuture = FutureAdapters.create(
                            EncoderCreateResolver(newSession, request, timebase, videoSpec, encoderSettings)
                        )
                        FutureUtils.addCallback(encoderFuture, CallbackAdapter(7, newSession), newSession.executor as Executor)
                        // The caller gets a view that does not pass cancellation on, so cancelling
                        // it leaves encoder creation running.
                        configured = FutureUtils.nonCancellationPropagating(encoderFuture)
                    }
                    // The recorder switches to the new session even when configuration has already
                    // failed.
                    recorder.encoderSession = newSession
                    FutureUtils.addCallback(configured, FutureCallbackAdapter(surfaceCallback, 8, newSession), sequentialExecutor)
                    return
                }
                CameraLog.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() +
                            " VideoEncoderSession: " + recorder.encoderSession +
                            " has been configured with a persistent in-progress recording."
                )
            }
            10 -> {
                // Runs only on the main thread. checkState throws otherwise, before the cancelled
                // flag is set.
                StateChecks.checkState(
                    "Surface update cancellation should only occur on main thread.",
                    MainThreadUtils.isMainThread()
                )
                (target as AtomicBoolean).set(true)
                val updater: SurfaceUpdateBase = payload as SurfaceUpdater
                val pendingUpdates = updater.session.pendingUpdates as ArrayList<Any?>
                val update = extra as SurfaceUpdate
                // The update is dropped from both lists after the flag is set. Removing an update
                // that a list doesn't hold leaves that list unchanged.
                pendingUpdates.remove(update)
                updater.activeUpdates.remove(update)
            }
            11 -> {
                val audio = target as AudioCapture
                val stateIndex = IntHasher.indexOf(audio.state)
                // Index 0 stores the executor and callback, and 1 or 2 throw AssertionError. Any
                // other index leaves the callback as it was, without an error.
                if (stateIndex != 0) {
                    if (stateIndex == 1 || stateIndex == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    audio.callbackExecutor = payload as Executor
                    audio.audioCallback = extra as VideoPreviewBinding
                }
            }
            12 -> {
                (target as AudioPipeline).stateSource.observe(payload as CallbackAdapter, extra as SerialExecutor)
            }
            13 -> {
                val syncHelper = target as SurfaceSyncHelper
                val rootSurfaceControl = (payload as SurfaceView).rootSurfaceControl
                // Without a root surface control nothing runs, including the extra runnable.
                if (rootSurfaceControl != null) {
                    val syncGroup = SyncGroupFactory.create()
                    syncHelper.syncGroup = syncGroup
                    // Fails the state check if the root surface control cannot be added to the new
                    // group.
                    Checks.checkState(syncGroup.add(rootSurfaceControl, io.sentry.android.ndk.d_2(1)))
                    (extra as Runnable).run()
                    // extra runs after the sync group is registered and before the transaction is
                    // applied on draw.
                    SurfaceControlCompat.applyTransactionOnDraw(rootSurfaceControl, TransactionCompat.newTransaction())
                }
            }
            14 -> {
                val error = EncodeError(payload as String?, extra as Throwable?)
                (target as EncoderCallback).onEncodeError(error)
            }
            15 -> {
                val encoder = target as EncoderImpl
                val returned = payload as List<*>
                val runnable = extra as Runnable?
                if (encoder.state != 8) {
                    if (returned.isNotEmpty()) {
                        CameraLog.debug(encoder.tag, "encoded data and input buffers are returned")
                    }
                    // The codec is flushed instead of stopped only for surface input, when
                    // flushing isn't skipped and the device lacks the quirk. flushedOnStop then
                    // skips the codec reset below.
                    if (encoder.input !is SurfaceInput || encoder.skipFlush ||
                        DeviceQuirkList.QUIRKS.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) != null
                    ) {
                        encoder.mediaCodec.stop()
                    } else {
                        encoder.mediaCodec.flush()
                        encoder.flushedOnStop = true
                    }
                }
                runnable?.run()
                val sessionState = encoder.state
                // State 7 finishes the release. Every other state returns to 1, states 5 and 6
                // restart the codec, and 6 also runs the pending stop.
                if (sessionState == 7) {
                    encoder.finishRelease()
                } else {
                    if (!encoder.flushedOnStop) {
                        encoder.resetCodec()
                    }
                    encoder.setState(1)
                    if (sessionState == 5 || sessionState == 6) {
                        encoder.restartCodec()
                        if (sessionState == 6) {
                            encoder.onPendingStop()
                        }
                    }
                }
            }
            16 -> {
                val registry = target as ObserverRegistry
                val observers = registry.observers as MutableMap<ValueObserver, Executor>
                val observer = payload as ValueObserver
                val executor = extra as Executor
                // Adding the same observer again replaces its executor. The current info is posted
                // right away, so the observer gets a value without waiting for a change.
                observers[observer] = executor
                val info = registry.currentInfo
                executor.execute(AccountTaskRunnable(observer, 20, info))
            }
            17 -> {
                val executor = payload as Executor
                val callback = extra as EncoderCallback
                val encoder = (target as EncoderInput).encoder
                // Nothing is posted in state 8. A rejecting executor is logged and not rethrown.
                if (encoder.state != 8) {
                    try {
                        executor.execute(CallbackRunnable(callback, 1))
                    } catch (e: RejectedExecutionException) {
                        CameraLog.error(encoder.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }
            18 -> {
                val call = (target as MediaHolder).second as CallbackCall
                val canceled = call.delegate.isCanceled
                val callback = payload as ResponseCallback
                // A cancelled call reports failure with IOException("Canceled"), even when a
                // result is available.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as HttpResult)
                }
            }
            19 -> {
                val call = (target as MediaHolder).second as CallbackCall
                (payload as ResponseCallback).onFailure(call, extra as Throwable)
            }
            20 -> {
                (target as ViewGroup).endViewTransition(payload as View)
                val operation = extra as androidx.fragment.app.e_2
                operation.c.a.c(operation)
            }
            21 -> {
                val firstFragment = (target as androidx.fragment.app.E0_2).c
                val lastFragment = (payload as androidx.fragment.app.E0_2).c
                val info = extra as androidx.fragment.app.m_2
                val sharedElements: ElementMap = info.n
                val transitionImpl: androidx.fragment.app.x0_2 = androidx.fragment.app.s0_2.a
                if (info.o) {
                    lastFragment.enterTransitionCallback
                } else {
                    firstFragment.enterTransitionCallback
                }
            }
            22 -> {
                androidx.fragment.app.z0_2.j(extra as Rect, payload as View)
            }
            23 -> {
                val listener = target as QueueListener
                val periods = (payload as ListBuilder).build()
                val controller = listener.scanController
                val player = controller.player
                val tracker = controller.queueTracker
                // The queue is replaced with a copy. Reading and playing periods change only for a
                // non-empty list, and keep their earlier values otherwise.
                tracker.periodQueue = FixedList.copyOf(periods)
                if (!periods.isEmpty()) {
                    tracker.readingPeriod = periods[0] as PeriodId
                    tracker.playingPeriod = extra as PeriodId
                }
                // The current period is recomputed only while it is unset.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.periodQueue as FixedList,
                        tracker.readingPeriod as PeriodId?,
                        tracker.period as PeriodInfo
                    )
                }
                tracker.updateTimeline((player as MediaPlayerImpl).currentTimeline())
            }
            24 -> {
                val controller = ((target as EventBinding).secondary as ControllerHolder).controller as ScanController
                val pair = payload as Pair<*, *>
                controller.onLoadData(pair.first as Int?, pair.second as PeriodId?, extra as LoadInfo)
            }
            25 -> {
                val controller = ((target as EventBinding).secondary as ControllerHolder).controller as ScanController
                val pair = payload as Pair<*, *>
                controller.onSessionError(pair.first as Int?, pair.second as PeriodId?, extra as Exception)
            }
            26 -> {
                val callback = (target as SurfaceViewPreview).requestCallback
                // The previous request is closed first. If a cancel is pending, the new request is
                // cancelled and completed with null instead of being serviced.
                callback.closeCurrentRequest()
                val needsCancel = callback.needsCancel
                val request = payload as SurfaceRequestHandle
                if (needsCancel) {
                    callback.needsCancel = false
                    request.cancelRequest()
                    request.surfaceCompleter.complete(null)
                } else {
                    callback.surfaceRequest = request
                    callback.frameListener = extra as FrameListener
                    val resolution = request.resolution
                    callback.targetSize = resolution
                    callback.wasSurfaceProvided = false
                    // If no surface is ready yet, the holder's fixed size is set to the request
                    // resolution (1920x1080 gives setFixedSize(1920, 1080)) and the surface is
                    // provided later.
                    if (!callback.tryProvideSurface()) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.preview.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }
            27 -> {
                val intent = payload as Intent
                val task = extra as TaskCompleter
                val service = target as com.google.firebase.messaging.g_2
                // The task result is set in finally, so waiters are released even if handleIntent
                // throws; the exception still propagates.
                try {
                    service.handleIntent(intent)
                } finally {
                    task.setResult(null)
                }
            }
            28 -> {
                val holder = target as MediaHolder
                val sdkInt = Platform.sdkInt
                val player = (holder.second as PlayerHost).player
                val controller = player.scanController
                val stamp = controller.newEventStamp()
                val format = payload as TrackFormat
                val decoderInfo = extra as DecoderInfo
                controller.dispatchEvent(stamp, 1009, EventDispatch(stamp, format, decoderInfo, 4))
            }
            else -> {
                // Every type value not matched above lands here.
                val event = target as DrmEvent
                val windowIndex = event.windowIndex
                val periodId = event.periodId
                (payload as DrmListener).onDrmError(windowIndex, periodId, extra as Exception)
            }
        }
    }

    /**
     * Builds a type 14 task with message as payload and cause as extra.
     */
    constructor(target: EncoderCallback, errorCode: Int, message: String?, cause: Throwable?) : this(target, message, cause, 14)

}
