/*
 * Runs a three-argument suspendable step that receives a Loader and a TimeValue. It launches a
 * PressCoroutine in its scope with the holder, timestamp and source, then waits on loader.load.
 * The Boolean result becomes the expanded flag of a CollectAndApplyCoroutine launched in the same
 * scope, which dispatches the holder's pending event. label is 0 before the first run and 1 after
 * load suspended; either way the load result reaches the launch at the end.
 */
package app.dispatch2

import coroutines.CoroutineLauncher
import app.coroutine2.CoroutineScope
import app.dispatch6.ResultUtils
import androidx.compose.foundation.interaction.InteractionSource as EventSource
import app.geometry.TimeValue
import app.gesture.Loader
import app.intrinsics.CoroutineSingletons
import app.scopes.ScopeImpl
import app.state.StateHolder
import app.stream.SuspendLambda
import kotlin.coroutines.Continuation

class LoadAndApplyCoroutine(scope: ScopeImpl, val stateHolder: StateHolder, val filterSource: EventSource?, completion: Continuation<Unit>?) : SuspendLambda(3, completion), Function3<Any?, Any?, Continuation<Unit>?, Any?> {
    var label: Int = 0
    var loadedState: Loader? = null
    var timestamp = 0L
    val scope: CoroutineScope = scope

    /**
     * Each call builds a new instance carrying the loader and the unwrapped timestamp, so the
     * receiver itself stays at label 0.
     */
    override fun invoke(  w: Any?,   m: Any?,   completion: Continuation<Unit>?): Any? {

        val method = w as Loader?
        val a1 = (m as TimeValue).value
        val u = this.stateHolder
        val x = LoadAndApplyCoroutine(this.scope as ScopeImpl, u, filterSource, completion)
        x.loadedState = method
        x.timestamp = a1
        return x.invokeSuspend(Unit)
    }

    override fun invokeSuspend(w: Any?): Any? {
            var result = w
            val m = CoroutineSingletons.COROUTINE_SUSPENDED
            val m1 = this.scope
            when (label) {
                0 -> {
                    ResultUtils.check(result)

                    val loader = loadedState
                    val l = timestamp
                    val handle = this.stateHolder
                    val r = filterSource
                    // launch does not wait, so PressCoroutine runs alongside the load instead of
                    // after it.
                    CoroutineLauncher.launch(m1, null, 0, PressCoroutine(handle, l, r, null), 3)

                    // label is set before load is called so that a resume after suspension lands
                    // in branch 1.
                    this.label = 1
                    // loadedState is set only by invoke; a null loader throws here.
                    result = loader!!.load(this)
                    if (result === m) {
                        return m
                    }
                }
                1 -> {
                    // On resume the load result arrives as the argument and falls through to the
                    // launch below.
                    ResultUtils.check(result)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // The load result must be a Boolean; true makes the next step use EventListenerImpl,
            // false EventListenerOther.
            val b = result as Boolean
            // Not awaited: this step returns Unit right after the launch.
            CoroutineLauncher.launch(m1, null, 0, CollectAndApplyCoroutine(stateHolder, b, filterSource, null), 3)
            return Unit
    }

}
