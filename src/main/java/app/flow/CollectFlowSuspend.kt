/*
 * A suspendable block that collects the flow of an event source and feeds each event to a
 * FlowCollectorLambda built over the holder. It runs as a coroutine state machine. invoke creates
 * a fresh instance bound to the completion and calls invokeSuspend, where label 0 starts
 * collection and label 1 handles the resume.
 */
package app.flow

import app.common.ResultChecks
import androidx.compose.foundation.interaction.MutableInteractionSource as EventDispatcher
import androidx.compose.foundation.interaction.InteractionSource as EventSource
import app.snapshots.FlowHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectFlowSuspend(
    private val source: EventSource,
    private val flowHolder: FlowHolder,
    cont: Continuation<Any?>?,
) : SuspendLambda(2, cont), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Resume point: 0 before the first run, and 1 once collection has started.
     */
    private var label = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as CollectFlowSuspend).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> =
        CollectFlowSuspend(source, flowHolder, completion)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // This cast throws ClassCastException if the source is only a read-only
                // InteractionSource.
                val flow = (source as EventDispatcher).flow
                val c = FlowCollectorLambda(flowHolder, 0)
                label = 1
                // Collecting the shared flow never completes normally.
                flow.collect(c, this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                // Rethrows any failure that ended collection, and otherwise completes with Unit.
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
