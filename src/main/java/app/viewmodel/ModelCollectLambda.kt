/*
 * Re-emits each value of the wrapped flow to the collector it is invoked with, and suspends until
 * that flow completes.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal class ModelCollectLambda(private val flow: Flow<Any?>) :
    suspend (FlowCollector<Any?>) -> Unit {

    override suspend
    operator fun invoke(p1: FlowCollector<Any?>) {
        flow.collect { p1.emit(it) }
    }
}
