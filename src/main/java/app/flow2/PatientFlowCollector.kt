package app.flow2

import app.dispatch2.DetachedFlowStepCollector
import app.account.MappingFlow2
import kotlin.jvm.internal.Ref

class PatientFlowCollector(
    private val flow: MappingFlow2,
    private val owner: MessagePresenterImpl,
    private val needsRefresh: Ref.BooleanRef
) {
    /**
     * Suspends until the flow completes. The collector gets the same needsRefresh reference.
     */
    suspend fun collectFlow() {
        flow.collect(DetachedFlowStepCollector(owner, 11, needsRefresh))
    }
}
