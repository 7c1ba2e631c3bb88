/*
 * Collects this shared flow through a MappingFlowCollector2 built from the given collector and the
 * value 7.
 */
package app.viewmodel2

import app.viewmodel.MappingFlowCollector2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

private suspend fun <T> SharedFlow<*>.flowDrainJob(
    collector: FlowCollector<T>,
) {
    // The cast only widens the element type, so nothing checks element types here.
    @Suppress("UNCHECKED_CAST")
    this.collect(MappingFlowCollector2(collector as FlowCollector<Any?>, 7))
}
