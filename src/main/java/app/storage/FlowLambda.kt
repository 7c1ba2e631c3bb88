package app.storage

import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform step of a combine over several flows: applies the caller's function to the
 * latest value of each flow, in flow order, and emits its result. Kind 9 carries a function of
 * two values (first argument, CombinedFlow); kinds 6, 7 and 8 one of three, four and five values
 * (second argument, MappingFlow2 kinds 7 to 9).
 */
class FlowLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val result = when (kind) {
            6 -> (second as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
            7 -> (second as suspend (Any?, Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2], values[3])
            8 -> (second as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(
                values[0], values[1], values[2], values[3], values[4],
            )
            9 -> (first as suspend (Any?, Any?) -> Any?)(values[0], values[1])
            else -> throw IllegalArgumentException("No combine step of kind $kind")
        }
        collector.emit(result)
    }

    companion object {
        /** The array factory combine passes: no typed array, the values come as Array<Any?>. */
        @JvmField
        val NO_ARRAY: () -> Array<Any?>? = { null }
    }
}
