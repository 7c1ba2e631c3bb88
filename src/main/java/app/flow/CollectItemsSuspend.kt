/*
 * Collects an event source's flow with a SwitchingCollector that gets a fresh accumulator list,
 * the coroutine scope the block runs in, and the chain. create stores the receiving scope in item.
 * invokeSuspend starts collection at label 0 and, on resume at label 1, rethrows a failure or
 * completes with Unit.
 */
package app.flow

import app.common.ResultChecks
import androidx.compose.foundation.interaction.MutableInteractionSource as EventDispatcher
import androidx.compose.foundation.interaction.InteractionSource as EventSource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectItemsSuspend(
    private val source: EventSource,
    private val flowHolder: FlowChain,
    cont: Continuation<Any?>?,
) : SuspendLambda(2, cont), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label = 0
    /**
     * Holds the CoroutineScope passed to create; label 0 casts it back and fails on anything else.
     */
    private var item: Any? = null

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as CollectItemsSuspend).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        val cont = CollectItemsSuspend(source, flowHolder, completion)
        cont.item = value
        return cont
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val scope = item as CoroutineScope
                // A new list is made on each run, so collected items do not carry over between
                // launches.
                val acc = ArrayList<Any>()
                // This cast throws if the source is not a MutableInteractionSource.
                val dispatcher = (source as EventDispatcher).flow
                val collector = SwitchingCollector(acc, scope, flowHolder, 0)
                label = 1
                // Collecting the shared flow never completes normally.
                dispatcher.collect(collector, this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
