/*
 * Recognises tap sequences and a cancellable press-and-follow gesture from pointer events, reads a
 * ruler's layout dimension and direction, and starts a cached machine-learning runtime
 * initialisation after a Play Services check. The gesture functions share a PointerScope and
 * TuningParams for the distance threshold. They also share per-gesture state: processRouteChange
 * keeps the previous first change in GestureState.lastRoute so the next call can count repeated
 * taps. Initialisation first checks Play Services, then builds a single-thread executor and the
 * initializer, then takes the load task from Initializer.cache or starts a new one, and passes the
 * task to ResultSink.
 */
package app.util3

import android.content.Context
import app.dispatch2.ActionLambda3
import app.dispatch2.CancelCallback
import app.dispatch2.Canceller
import app.media2.TaskHandler
import app.ui.common.RestartModes
import callbacks.TaskCallback
import clicks.GestureState
import continuation.TaskContinuation
import androidx.compose.ui.geometry.Offset as Painter
import androidx.compose.foundation.gestures.Orientation
import gestures.TimingUtils
import initialization.CachedEntry
import initialization.DirectExecutor
import initialization.Initializer
import options.InitOptions
import playservices.GoogleApi
import playservices.VersionCodes
import pointer.PointerDispatcher
import pointer.PointerEvent
import pointer.PointerScope
import pointer.PointerUtils
import ruler.RulerState
import tasks.PendingTask
import com.google.android.gms.tasks.Task as TaskResult
import tflite.TfLiteInitializer
import threading.NamedThreadFactory
import tuning.TuningParams
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Awaits pointer events until one arrives in which every change is pressed
 */
internal suspend fun awaitStableRoutes(d: PointerScope): PointerEvent {
    var h = d.awaitEvent(PointerDispatcher.Main)
    // Kotlin's all returns true on an empty list, so an event with no pointers ends the wait at
    // once. Otherwise the loop keeps waiting for as long as any change is not pressed.
    while (!h.pointers.all { PointerUtils.isPressed(it) }) {
        h = d.awaitEvent(PointerDispatcher.Main)
    }
    return h
}

/**
 * Updates the click count from the first change and, if the handler accepts the start,
 * follows the pointer until it is released
 */
internal suspend fun processRouteChange(d: PointerScope, b: TaskHandler, n: GestureState, h: PointerEvent) {
    // lastRoute is null on the first tap, which resets count to 1. Otherwise it holds the first
    // change of the previous tap.
    val r1 = n.lastRoute
    val rx = h.pointers[0]
    if (r1 != null) {

        val interval = rx.timestamp - r1.timestamp
        val tu:TuningParams = n.tuning
        // For example, with maxIntervalMs 300, taps 250 ms apart go on to the distance test, while
        // taps 400 ms apart reset count to 1.
        if (interval < tu.maxIntervalMs()) {


            // When the previous change carries flag 2, the allowed distance is the threshold
            // scaled by ROUTE_TO_CENTIM.
            val maxDist = if (PointerUtils.hasFlag(r1.flags, 2)) {
                tu.distanceThreshold() * TimingUtils.ROUTE_TO_CENTIM
            } else {
                tu.distanceThreshold()
            }
            val d = Painter.delta(r1.position, rx.position)
            val len = Painter.magnitude(d)
            // A second tap that is both close enough and soon enough raises count from 1 to 2. A
            // far tap starts a new sequence at 1.
            if (len  < maxDist) {
                n.count ++
            } else {
                n.count = 1
            }
        } else {
            n.count = 1
        }
    } else {
        n.count = 1
    }
    // This is stored before any dispatch, so the next call compares against this tap even if the
    // handler rejects it.
    n.lastRoute = rx


// after computing count (1 → single‑tap, 2 → double‑tap, 3+ → triple‑tap)
val action = h.pointers[0]
val cnt:Int = n.count

// Any count of 3 or more, including 4 or 5, maps to tripleTap.
var rb = when (cnt) {
    1 -> RestartModes.singleTap
    2 -> RestartModes.doubleTap
    else -> RestartModes.tripleTap
}
// Nothing is dispatched and onStop is not called when restartAt returns false.
if (b.restartAt(action.position, rb)) {
    val res = TimingUtils.dispatchAndAwait(d, action.delay, ActionLambda3(b, 8, rb))

    // Only on a true result are the ready hit routes consumed. onStop below runs whether or not
    // the result is true.
    if (res) {
        for (r in d.state.hitRoutes.list) {
            if (PointerUtils.isReady(r)) {
                r.consume()
            }
        }
    }
    b.onStop()
}
}

/**
 * Waits for the next change of the first pointer; if it stayed within the distance threshold,
 * reports its position to k0 and follows the pointer, cancelling k0 otherwise
 */
internal suspend fun requestCancellableRoute(d: PointerScope, k0: Canceller, h: PointerEvent) {
    try {
        val rx = h.pointers.first()
        // A null result returns before any callback on k0, so k0 gets neither a position nor a
        // cancel.
        val rx2 = TimingUtils.waitFor(rx.delay, d)
       if (rx2 == null) return
        val pos = rx2.position

        val tu:TuningParams = d.tuning()

        val maxDist = if (PointerUtils.hasFlag(rx.flags, 2)) {
            tu.distanceThreshold() * TimingUtils.ROUTE_TO_CENTIM
        } else {
            tu.distanceThreshold()
        }

        val delta = Painter.delta(rx.position, pos)
        val len = Painter.magnitude(delta)
        // A move at or beyond the threshold returns here with no call on k0.
        if (!(len  < maxDist)) return
        k0.onPosition(pos)
        // A true result consumes the ready hit routes and completes k0. A false result calls
        // onCancel.
        val res= TimingUtils.dispatchAndAwait(d, rx2.delay, CancelCallback(k0, 1))

        if (res) {
            for (rx in d.state.hitRoutes.list) {
                if (PointerUtils.isReady(rx)) {
                    rx.consume()
                }
            }
            k0.complete()
        } else {
            k0.onCancel()
        }
    } catch (e: CancellationException) {
        k0.onCancel()
        throw e
    }
}

/**
 * True when every pointer of the event has flag value 2
 */
internal fun allRoutesFlagged(h: PointerEvent): Boolean =
    h.pointers.all { PointerUtils.hasFlag(it.flags, 2)  }




/**
 * Returns the size's width when the layout is horizontal and its height for any other orientation.
 */
internal fun getDimensionForOrientation(d: RulerState): Float =
    if (d.layout().orientation == Orientation.Horizontal)
        Painter.widthOf(d.size())
    else
        Painter.heightOf(d.size())

/**
 * True when the dimension is positive and the layout is reversed, or neither
 */
internal fun isAlignedWithDirection(d: RulerState): Boolean {
    val reversed = d.layout().reverseDirection
    val dimension = getDimensionForOrientation(d)
    // For example, a dimension of 120 with reversed true gives true, and a dimension of 0 with
    // reversed false gives true. A dimension of 120 with reversed false gives false.
    return dimension > 0f && reversed || !(getDimensionForOrientation(d) > 0f) && !reversed
}

// -- Initialization --



fun checkPlayServicesAvailable(context: Context) {
    val result =
        GoogleApi.instance.isAvailable(context, VersionCodes.MIN)
    // Any non-zero result is mapped to its name and thrown, so the rest of the function runs only
    // when Play Services are available.
    if (result != 0) {
        val error = when (result) {
            -1 -> "UNKNOWN"
            0 -> "SUCCESS"
            1 -> "SERVICE_MISSING"
            2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
            3 -> "SERVICE_DISABLED"
            4 -> "SIGN_IN_REQUIRED"
            5 -> "INVALID_ACCOUNT"
            6 -> "RESOLUTION_REQUIRED"
            7 -> "NETWORK_ERROR"
            8 -> "INTERNAL_ERROR"
            9 -> "SERVICE_INVALID"
            10 -> "DEVELOPER_ERROR"
            11 -> "LICENSE_CHECK_FAILED"
            1500 -> "DRIVE_EXTERNAL_STORAGE_REQUIRED"
            13 -> "CANCELED"
            14 -> "TIMEOUT"
            15 -> "INTERRUPTED"
            16 -> "API_UNAVAILABLE"
            17 -> "SIGN_IN_FAILED"
            18 -> "SERVICE_UPDATING"
            19 ->
                "SERVICE_MISSING_PERMISSION"
            20 -> "RESTRICTED_PROFILE"
            22 -> "RESOLUTION_ACTIVITY_NOT_FOUND"
            23 -> "API_DISABLED"
            24 -> "API_DISABLED_FOR_CONNECTION"
            else -> "Unknown ConnectionResult value"
        }
        throw IllegalStateException("Google Play Services not available: $error")
    }

    // The pool has one core thread and one maximum thread, with an unbounded queue, so tasks run
    // one at a time in order. The core thread may end after 60 seconds idle. The unconfigurable
    // wrapper stops callers from resizing the pool by casting.
    val executor: ExecutorService = Executors.unconfigurableExecutorService(
        ThreadPoolExecutor(
            1, 1,
            60L, TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory(
                Executors.defaultThreadFactory(),
                AtomicLong(),
            ),
        ).apply { allowCoreThreadTimeOut(true) }
    )
    val initializer: Initializer = TfLiteInitializer(context, executor)

    // Required builder properties as bits: GPU delegate (1), TPU delegate (2), automatic download (4)
    val setProperties = (1 or 2 or 4 or 4).toByte()
    if (setProperties.toInt() != 7) {
        val missing = StringBuilder()
        if ((setProperties.toInt() and 1) == 0) {
            missing.append(" enableGpuDelegateSupport")
        }
        if ((setProperties.toInt() and 2) == 0) {
            missing.append(" enableTpuDelegateSupport")
        }
        if ((setProperties.toInt() and 4) == 0) {
            missing.append(" enableAutomaticDownload")
        }
        throw IllegalStateException("Missing required properties:" + missing.toString())
    }

    val options = InitOptions()
    val cache = Initializer.cache
    // Reuse the cached task for this key, otherwise start one and cache it
    val task: TaskResult = run {
        val pending: PendingTask
        // The lookup and the insert happen under one lock on the cache, so concurrent callers with
        // the same key get a single shared task instead of starting two loads.
        synchronized(cache) {
            val cached = cache[initializer.key]
            if (cached != null) {
                return@run cached.task
            }
            // The load result is continued on the initializer's executor by TaskContinuation.
            pending = initializer.client.loadWith(options)
                .continueWith(initializer.executor, TaskContinuation(initializer))
            cache[initializer.key] = CachedEntry(pending, options)
        }
        // The listener is added after the lock is released, and only to a newly started task, not
        // to a cached one.
        pending.addListener(DirectExecutor.INSTANCE, TaskCallback(13, initializer))
        pending
    }
    ResultSink.deliver(task)
}
