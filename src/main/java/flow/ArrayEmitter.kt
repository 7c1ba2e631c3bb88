/*
 * Emits one value per array of flow values into a FlowCollector, with kind choosing whether the
 * array is reduced or emitted whole.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

class ArrayEmitter(
    private val kind: Int
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(flows: FlowCollector<Any?>, items: Array<Any?>) {
        when (kind) {
            0 -> {
                // First state that differs from the default one, else the default.
                val fallback = ConfigSource
                val state = items.firstOrNull { it != fallback } ?: fallback
                flows.emit(state)
            }
            1 -> {
                flows.emit(items)
            }
            2 -> {
                // Every item must be a Boolean or the cast throws; emits true if any item is true
                // and false for an empty array.
                val any = items.any { it as Boolean }
                flows.emit(any)
            }
            else -> {
                flows.emit(items)
            }
        }

    }

}
