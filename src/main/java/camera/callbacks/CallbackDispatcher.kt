/*
 * Routes callbacks from many unrelated listener interfaces to one stored target, so a single class
 * can serve camera, image, media-track, scope and screen callbacks. Each method casts target to
 * the one class it expects. A target of the wrong class fails with ClassCastException at that
 * cast. Only onResult, f, onAction and attachCompleter read type, and they use it to pick a
 * branch; every other method ignores it. No state is kept besides the two constructor values, so
 * methods can be called in any order.
 */
package camera.callbacks

import app.events.AddQuickReply2
import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import androidx.lifecycle.viewModelScope
import camcompat.CharacteristicsCompat
import camerainternal.AePreCaptureTask
import camerainternal.CameraControl
import camerainternal.PreCaptureController
import camerainternal.PrecaptureTrigger
import camerainternal.ResultWaiter
import camerainternal.ZslControl
import cameracore.TransformationInfo
import cameracore.TransformationInfoListener
import collect.BuiltList
import collect.ListFactory
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity
import com.h43.scanlib.ui.view.camera.CropablePreviewView
import common.PositionMapper
import common.ResultCondition
import common.StreamInfo
import completion.Completer
import completion.CompleterResolver
import concurrent.PendingResult
import exec.ExecutorHelpers
import exec.FutureHelpers
import futures.AsyncTransform
import futures.CompletedFuture
import futures.TimeoutFuture
import imaging.ImageAvailableListener
import imaging.ImageSource
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.sentry.L0_2
import io.sentry.M0_2
import io.sentry.N0_2
import io.sentry.Q1_2
import io.sentry.Q_2
import io.sentry.SpanId as S1_2
import io.sentry.V_2
import io.sentry.android.core.J_2
import io.sentry.android.navigation.SentryNavigationListener
import kotlinx.coroutines.launch
import app.logging.ClinicLogger as Logger
import mediaformat.FormatInfo
import mediaformat.TrackGroup
import numeric.Numbers
import overview.OverviewFragment
import ranking.ScoreFunction
import screens.DetailsFragment
import screens.SummaryFragment
import sizes.ResultCallback
import sizes.ResultEnvelope
import state.StateBox
import tasks.CompletionListener
import com.google.android.gms.tasks.Task as TaskResult
import trackselection.SelectionParameters
import trackselection.TrackCandidate
import trackselection.TrackInfoFactory

import java.util.Date
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A callback dispatcher that acts on a target object based on a numeric type.
 */
class CallbackDispatcher(val type: Int, val target: Any?) : ActionHandler, ResultCallback, CompletionListener,
    N0_2, io.sentry.util.c_2, L0_2, TransformationInfoListener, TrackInfoFactory, ScoreFunction, PositionMapper,
    CompleterResolver, AsyncTransform, ImageAvailableListener {

    /**
     * Type 2 hands the envelope to IntercomSheetActivity.A. Every other type treats the target as
     * a MessageAttachmentSendActivity and reads the envelope's intent only when code equals -1.
     */
    override fun onResult(result: Any?) {
        val owner = target
        when (type) {
            2 -> IntercomSheetActivity.A(owner as IntercomSheetActivity, result as ResultEnvelope)
            else -> {
                val envelope = result as ResultEnvelope
                if (envelope.code == -1) {
                    val stringExtra = envelope.intent.getStringExtra("com.h43.jalrarix.ui.message.message")
                    val model: BaseViewModel = (owner as MessageAttachmentSendActivity).obtainViewModel()
                    // If the intent lacks the extra, nothing is dispatched, even though the view
                    // model has already been obtained.
                    if (stringExtra != null) {
                        model.dispatch(AddQuickReply2(stringExtra))
                    }
                }
            }
        }
    }

    /**
     * A null or false input skips waiting and returns CompletedFuture.NULL_RESULT at once. A true
     * input returns the waiter's future wrapped in a TimeoutFuture that uses the controller's
     * scheduler and timeout.
     */
    override fun apply(input: Any?): PendingResult {
        val enabled = input as Boolean?
        val controller = target as PreCaptureController
        val result: PendingResult
        if (enabled == true) {
            val timeoutNanos = controller.timeoutNanos
            val condition = ResultCondition(4)
            // TimeUnit conversion truncates. For example, 500_000_000 ns becomes 500 ms, and
            // 1_999_999 ns becomes 1 ms.
            val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val waiter = ResultWaiter(condition)
            val control = controller.cameraControl
            // The waiter is added to the control first. The runnable built from control, 18 and
            // waiter is then attached to the waiter's future and runs on control.executor once
            // that future completes.
            control.addCaptureListener(waiter)
            val removal = io.sentry.cache.e_2(control, 18, waiter)
            val future = waiter.future
            future.delegate.addListener(removal, control.executor)
            result = FutureHelpers.wrap(TimeoutFuture(future, controller.scheduler, toMillis))
        } else {
            result = CompletedFuture.NULL_RESULT
        }
        return result
    }

    /**
     * Only the newest image is taken and enqueued on the ring, and a null image is skipped. An
     * IllegalStateException from the reader is logged and not rethrown, so this callback does not
     * throw it to its caller.
     */
    override fun onImageAvailable(reader: ImageSource) {
        val control = target as ZslControl
        try {
            val image = reader.acquireLatestImage()
            if (image != null) {
                control.imageRing.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            Logger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    /**
     * Converts microseconds to a sample position as timeUs * sampleRate / 1_000_000, then passes
     * it to Numbers.clamp with bounds 0 and sampleCount - 1. For example, 250000 µs at 48000 gives
     * 12000 before the clamp. The division truncates toward zero.
     */
    override fun mapPosition(timeUs: Long): Long {
        val info = target as StreamInfo
        return Numbers.clamp(timeUs * info.sampleRate / 1000000L, 0L, info.sampleCount - 1L)
    }

    /**
     * Copies the info's crop rectangle onto the view's crop overlay, then calls update after the
     * bounds are set.
     */
    override fun onTransformationInfo(info: TransformationInfo) {
        val view = target as CropablePreviewView
        Objects.toString(info)
        val bounds = info.cropRect
        val overlay = view.cropOverlay
        overlay.bounds = bounds
        overlay.update()
    }

    /**
     * A codec scores 1 only when its MIME type equals either the format's sample MIME type or
     * CodecUtils.alternativeMimeType(format), and isFormatSupported(format, false) also holds.
     * Otherwise it scores 0. Because of short-circuiting, isFormatSupported is called only for
     * codecs whose MIME type matches.
     */
    override fun score(candidate: Any?): Int {
        val codec = candidate as CodecInfo
        val format = target as FormatInfo
        val sampleMimeType = format.sampleMimeType
        val mimeType = codec.mimeType
        val matches = mimeType == sampleMimeType || mimeType == CodecUtils.alternativeMimeType(format)
        return if (matches && codec.isFormatSupported(format, false)) 1 else 0
    }

    /**
     * Each case works on the scope passed by the caller. Cases 6, 7 and 8 hold scope.o's monitor
     * while they check scope.b and make the follow-up call, so another writer that also locks
     * scope.o cannot change scope.b between the check and the call.
     */
    override fun f(scope: M0_2) {
        when (type) {
            4 -> {
                val owner = target as J_2
                // Case 4 acts only while owner.X holds 0. It then stores session.X's time in
                // milliseconds and sets owner.Y to true, so later calls leave owner.X alone once
                // it holds a non-zero time.
                if (owner.X.get() == 0L) {
                    val session = scope.m
                    if (session != null) {
                        val started = session.X
                        if ((started?.clone() as Date?) != null) {
                            val startedAgain = session.X
                            owner.X.set((startedAgain?.clone() as Date?)!!.time)
                            owner.Y.set(true)
                        }
                    }
                }
            }
            // Case 5 only ever sets the flag to true, and only when scope.m and its X are both
            // non-null. It never clears the flag.
            5 -> {
                val flag = target as AtomicBoolean
                val session = scope.m
                if (session != null) {
                    val started = session.X
                    if ((started?.clone() as Date?) != null) {
                        flag.set(true)
                    }
                }
            }
            6 -> {
                val gestures = target as io.sentry.android.core.internal.gestures.f_2
                synchronized(scope.o) {
                    // This check compares by identity (===), whereas case 8 compares with equals.
                    if (scope.b === gestures.u0) {
                        scope.a()
                    }
                }
            }
            7 -> {
                val transaction = target as V_2
                synchronized(scope.o) {
                    // Case 7 calls scope.d only when scope.b is null, so nothing happens if
                    // scope.b is already set.
                    if (scope.b == null) {
                        scope.d(transaction)
                    }
                }
            }
            8 -> {
                val listener = target as SentryNavigationListener
                synchronized(scope.o) {
                    if (scope.b == listener.g) {
                        scope.a()
                    }
                }
            }
            9 -> scope.b((target as io.sentry.android.replay.capture.h_2).i())
            else -> {
                // The default case first passes i() to scope.b. It then keeps only the part of
                // scope.e after its last dot, or the whole string if there is no dot. For example,
                // a.b.MainActivity becomes MainActivity.
                val strategy: io.sentry.android.replay.capture.e_2 = target as io.sentry.android.replay.capture.q_2
                scope.b(strategy.i())
                val screen = scope.e
                val shortScreen = screen?.substringAfterLast('.')
                val delegate = strategy.m
                // getAndSet stores the short name and returns the previous one in a single atomic
                // step, so the notification is built only when the value actually changed. Two
                // nulls in a row count as no change.
                val previous = delegate.a.getAndSet(shortScreen)
                if (previous != shortScreen) {
                    val notify = io.sentry.android.replay.capture.c_2(previous, shortScreen, delegate.c, 5)
                    val owner = delegate.b
                    // When a() on owner.a's main-thread checker is true, the notification is
                    // submitted to the executor from owner.f under the label
                    // CaptureStrategy.runInBackground. Otherwise it runs inline on the calling
                    // thread.
                    if (owner.a.getMainThreadChecker().a()) {
                        val executor = owner.f.value as ScheduledExecutorService
                        val task = io.sentry.android.replay.capture.b_2(notify, 5)
                        ExecutorHelpers.submitSafely(executor, owner.a, "CaptureStrategy.runInBackground", task)
                    } else {
                        notify.invoke()
                    }
                }
            }
        }
    }

    override fun g(): Any? {
        return (target as io.sentry.cache.b_2).X.getSerializer()
    }

    /**
     * Builds one TrackCandidate per track, pairing track index i with supports[i]. supports needs
     * at least group.length entries, or an ArrayIndexOutOfBoundsException is thrown. An empty
     * group gives an empty list.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): BuiltList {
        val builder = ListFactory.builder()
        for (trackIndex in 0 until group.length) {
            val support = supports[trackIndex]
            val parameters = target as SelectionParameters
            builder.add(TrackCandidate(rendererIndex, group, trackIndex, parameters, support))
        }
        return builder.build()
    }

    /**
     * The passed StateBox is not used. A new StateBox(4) is stored on the scope, and a span
     * context is built from its first and second values plus the string "default", with y0 set to
     * "auto". Every observer returned by scope.l.getScopeObservers() is then given that context
     * and the scope.
     */
    override fun i(context: StateBox) {
        val fresh = StateBox(4)
        val scope = target as M0_2
        scope.s = fresh
        val spanContext = Q1_2(fresh.first as io.sentry.protocol.t_2, fresh.second as S1_2, "default", null, null)
        spanContext.y0 = "auto"
        for (observer: Q_2 in scope.l.getScopeObservers()) {
            observer.c(spanContext, scope)
        }
    }

    /**
     * Type 18 launches reload in the view model's viewModelScope, so it is cancelled when that
     * view model is cleared. Type 28 calls confirm, and all other types call retry, both directly
     * on the caller's thread.
     */
    override fun onAction() {
        val owner = target
        when (type) {
            18 -> {
                val viewModel = (owner as OverviewFragment).obtainViewModel()
                viewModel.viewModelScope.launch { viewModel.reload() }
            }
            28 -> (owner as DetailsFragment).obtainViewModel().confirm()
            else -> (owner as SummaryFragment).obtainViewModel().retry()
        }
    }

    override fun onComplete(task: TaskResult) {
        IntercomFcmMessengerService.b(target as Application, task)
    }

    /**
     * Reads one camera characteristic through the CharacteristicsCompat target. Unlike the other
     * methods here, it overrides no interface member.
     */
    fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CharacteristicsCompat).get(key)
    }

    /**
     * Each branch passes the completer on and returns a fixed label. Type 21 and the default case
     * post a task to an executor, so the completer is used later on that executor's thread. Types
     * 23 and 25 use it at once on the caller's thread.
     */
    override fun attachCompleter(completer: Completer): Any {
        when (type) {
            21 -> {
                val control = target as CameraControl
                val task = io.sentry.cache.e_2(control, 12, completer)
                control.executor.execute(task)
                return "updateSessionConfigAsync"
            }
            23 -> {
                val preCapture = target as AePreCaptureTask
                preCapture.camera.focusControl.triggerAePrecapture(completer)
                // The flag is set right after triggerAePrecapture returns, whenever that trigger's
                // completer finishes.
                preCapture.result.precaptureTriggered = true
                return "AePreCapture"
            }
            25 -> {
                (target as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            else -> {
                val trigger = target as PrecaptureTrigger
                val task = io.sentry.cache.e_2(trigger, 19, completer)
                trigger.executor.execute(task)
                return "triggerAePrecapture"
            }
        }
    }
}
