package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value passed through [MappingCollector]'s mapping [index] (an index
 * without a mapping of its own drops nulls).
 */
class MappedFlow(private val upstream: Flow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector, index))
    }
}
