/*
 * Runs a suspendable step that takes the PendingEvent held in savedHolder, wraps it in a listener
 * chosen by expanded, dispatches it through filterSource and then clears the holder. The step is a
 * resumable state machine keyed on label. Branch 0 does the work. If the dispatch suspends, the
 * holder is kept in target so that branch 1 can clear it on resume. create copies the constructor
 * values into a new instance, and invoke runs that copy from the start.
 */
package app.dispatch2

import app.coroutine2.CoroutineScope
import app.dispatch6.ResultUtils
import androidx.compose.foundation.interaction.MutableInteractionSource as EventDispatcher
import app.belnolin.EventListener
import app.belnolin.EventListenerImpl
import app.belnolin.EventListenerOther
import androidx.compose.foundation.interaction.InteractionSource as EventSource
import app.belnolin.PendingEvent
import app.intrinsics.CoroutineSingletons
import app.state.StateHolder
import app.stream.SuspendLambda
import kotlin.coroutines.Continuation

class CollectAndApplyCoroutine(val savedHolder: StateHolder, val expanded: Boolean, val filterSource: EventSource?, completion: Continuation<Unit>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    // Holder kept across the suspension point.
    var target: StateHolder? = null
    /**
     * Resume point: 0 before the first run, 1 after dispatch suspended; any other value throws in
     * invokeSuspend.
     */
    var label: Int = 0

    /**
     * The flag argument is not used. The copy gets the same holder, expanded flag and source with
     * the new completion, and starts at label 0 with no target.
     */
    override fun create(flag: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val w = expanded
        val d = filterSource
        val n = CollectAndApplyCoroutine(savedHolder, w, d, completion as Continuation<Unit>?)

        return n
    }

    override fun invoke(x: CoroutineScope, c: Continuation<Unit>?): Any? {
        // Each call runs a fresh copy, so the receiver's own label and target are never changed
        // here.
        return (create(x, c) as CollectAndApplyCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(flag: Any?): Any? {
            when (label) {
                0 -> {
                    ResultUtils.check(flag)

                    val s = this.savedHolder
                    val method = s.value.let {
                        it as PendingEvent?
                    }
                    // With no pending event nothing is dispatched and the holder keeps its value.
                    if (method != null) {
                        // expanded=true wraps the event in EventListenerImpl; false wraps the same
                        // event in EventListenerOther.
                        val flag2: EventListener = if (expanded) EventListenerImpl(method) else EventListenerOther(method)
                        val r = filterSource
                        // Without a source the event is not dispatched, but the holder is still
                        // cleared below.
                        if (r != null) {
                            // Holder and label are stored before the call, so a resume after
                            // suspension reaches branch 1 and clears this same holder.
                            this.target = s
                            this.label = 1
                            if ((r as EventDispatcher).dispatch(flag2, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        }
                        // Reached when dispatch completed without suspending or when there was no
                        // source.
                        s.setValue(null)
                    }
                }

                1 -> {
                    val f = target
                    ResultUtils.check(flag)

                    // target was set in branch 0 just before suspending, so it is non-null on this
                    // path.
                    f!!.setValue(null)
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
    }
}
