package domain

import app.storage.ScanFinder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream list of a patient's scans reduced to the scan [scanId] names (its photosetId), null
 * when none matches: mode 0 collects through ScanFinder (ScanDetailViewModel's scan state).
 */
class ScanFilterFlow(
    private val upstream: Flow<*>,
    private val scanId: String,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> upstream.collect(ScanFinder(collector, scanId))
            else -> throw IllegalArgumentException("No mode $mode")
        }
    }
}
