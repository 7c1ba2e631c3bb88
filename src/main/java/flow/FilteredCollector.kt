/*
 * Keeps only the items that match predicate and wraps each in a FilterFlowProducer passed through
 * Vf.n0_2.g. It then combines the results with CombinedFlow kind 0 and collects them with a
 * LibraryFlowStepCollector that is given context and predicate.
 */
package flow

import app.util.JobBuilder
import app.dispatch2.FilterFlowProducer
import app.dispatch2.Filterable
import app.dispatch2.LibraryFlowStepCollector
import kotlinx.coroutines.CoroutineScope

class FilteredCollector(
    private val flows: BeforeAfterInfo,
    private val predicate: JobBuilder,
    private val context: StateListener
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val maps = (flows.items as Iterable<Filterable>).filter { it.matches(predicate) }
                .map { Vf.n0_2.g(FilterFlowProducer(it, null)) }
        val stream = Vf.n0_2.n( CombinedFlow(
            maps.toList().toTypedArray(),
            0
        )
        )
        stream.collect(LibraryFlowStepCollector(context, 4, predicate))
    }
}
