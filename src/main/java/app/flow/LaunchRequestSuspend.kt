/*
 * A suspend block that runs tap detection over the receiver it is given, with a GestureCallback
 * wrapping action. create stores that receiver in frames. invokeSuspend calls
 * TapGestures.detectTaps once at label 0, and completes with Unit whether detectTaps returns at
 * once or the block resumes later at label 1.
 */
package app.flow

import app.common.ResultChecks
import app.gestures.TapGestures
import app.input.GestureCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class LaunchRequestSuspend(
    private val action: () -> Unit,
    cont: Continuation<Any?>?,
) : SuspendLambda(2, cont), Function2<Any, Continuation<Any?>, Any?> {

    private var label = 0
    /**
     * Receiver passed to create, handed unchanged to detectTaps.
     */
    private var frames: Any? = null

    override fun invoke(p1: Any, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as LaunchRequestSuspend).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        val cont = LaunchRequestSuspend(action, completion)
        cont.frames = value
        return cont
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val frames = this.frames
                val callback = GestureCallback(3, action)
                label = 1
                // Suspends only if detectTaps does. An immediate return falls through to Unit
                // without a resume.
                if (TapGestures.detectTaps(frames, null, callback, this, 7) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                // Rethrows a failure delivered on resume, and otherwise falls through to Unit.
                ResultChecks.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
