package app.storage

import app.capture.Scan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/**
 * The updates of one stored scan (cachedFileFlow): the values of [updates] whose persistence id is
 * [id], a repeated equal value emitted once. The [kind] number is kept as given.
 */
class HasSingleLatestContinuation(
    private val updates: Flow<Scan?>,
    private val id: Int,
    val kind: Int,
) : Flow<Scan> {
    override suspend fun collect(collector: FlowCollector<Scan>) {
        updates.filterNotNull().filter { it.persistenceId == id }.distinctUntilChanged().collect(collector)
    }
}
