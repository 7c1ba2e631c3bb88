/*
 * Runs as a suspending block that restarts a press interaction kept in a StateHolder. If the
 * holder has a PressStart, a matching PressEnd is emitted and the holder is cleared. Then a new
 * PressStart at initialValue is emitted and stored. stage and pending carry progress across
 * suspensions: stage 1 resumes after the end was emitted, and stage 2 after the start, with
 * pending holding the holder or the new press. Without a channel the holder is updated directly
 * and nothing is emitted.
 */
package app.dispatch2

import app.composing.StateHolder
import app.coroutines.SuspendingBlock
import app.interaction.InteractionChannel
import app.interaction.PressEnd
import app.interaction.PressStart
import app.interaction.SharedInteractionChannel
import app.outcomes.Outcomes
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateCollector(
    @JvmField val holder: StateHolder,
    @JvmField val initialValue: Long,
    @JvmField val producer: InteractionChannel?,
    actual: Continuation<Any?>?,
) : SuspendingBlock(2, actual), (Any?, Any?) -> Any? {
    @JvmField
    var pending: Any? = null

    @JvmField
    var stage = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return StateCollector(holder, initialValue, producer, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance through create, so stage and pending start at their
        // defaults for every run.
        return (create(p1, p2 as Continuation<*>) as StateCollector).invokeSuspend(Unit)
    }

    // Ends the press held in the state, if any, then starts and stores a new one.
    override fun invokeSuspend(token: Any?): Any? {
        val result = COROUTINE_SUSPENDED
        val writer = producer
        val target = holder

        when (stage) {
            0 -> {
                // Rethrows if the value passed in carries a failure.
                Outcomes.throwIfFailure(token)
                val existing = target.value as PressStart?
                if (existing != null) {
                    val duplicate = PressEnd(existing)
                    if (writer != null) {
                        pending = target
                        stage = 1
                        // If emit suspends, the holder is cleared on resume at stage 1 instead of
                        // on the next line.
                        if ((writer as SharedInteractionChannel).emit(duplicate, this) == result) {
                            return result
                        }
                    }
                    target.value = null
                }
            }

            1 -> {
                Outcomes.throwIfFailure(token)
                (pending as StateHolder).value = null
            }

            2 -> {
                Outcomes.throwIfFailure(token)
                target.value = pending as PressStart
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val replacement = PressStart(initialValue)
        return if (writer != null) {
            pending = replacement
            stage = 2
            // The new press is stored only after emit completes, either right here or on resume at
            // stage 2.
            if ((writer as SharedInteractionChannel).emit(replacement, this) == result) result else {
                target.value = replacement
                Unit
            }
        } else {
            target.value = replacement
            Unit
        }
    }
}
