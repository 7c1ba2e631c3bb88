package app.flow

import app.transform.TransformStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value passed through [TransformStage]'s stage [stage] (PatientInfoViewModel
 * builds stages 21 to 23 on its patient flow).
 */
class IndexedTransformFlow(private val upstream: Flow<*>, private val stage: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TransformStage(collector, stage))
    }
}
