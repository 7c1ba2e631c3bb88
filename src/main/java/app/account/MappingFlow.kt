/*
 * Wraps an upstream flow and, when collected, sends each upstream value through a collector chosen
 * by kind, passing number on to it.
 */
package app.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val upstream: Flow<Any?>,
    private val number: Int,
    private val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 0 and every kind other than 1 use MappingFlowCollector, as its mode 0 or 1. Kind 1
        // hands a new v_2 object to Vf.H_2 instead.
        when (kind) {
            0 -> upstream.collect(MappingFlowCollector(collector, number, 0))
            1 -> {
                val counter = kotlin.jvm.internal.v_2()
                upstream.collect(Vf.H_2(counter, number, collector))
            }
            else -> upstream.collect(MappingFlowCollector(collector, number, 1))
        }
    }
}
