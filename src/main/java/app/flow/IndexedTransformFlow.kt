package app.flow

import app.transform.PatientTransformStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value passed through [PatientTransformStage]; index [index] picks
 * stage index + 1, as MappedFlowCollector's index n picks mode n + 1. PatientInfoViewModel builds
 * indexes 21 to 23 on its patient flow: 23 is its title (stage 24, the patient's name, a String),
 * 22 its state (stage 23, a Boolean), 21 a list rebuild trigger (stage 22). OnboardingViewModel's
 * Stepper builds index 19 (stage 20, the upfront product display).
 */
class IndexedTransformFlow(private val upstream: Flow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PatientTransformStage(collector, index + 1))
    }
}
