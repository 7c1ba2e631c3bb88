/*
 * Feeds the collector the updates of the state's stored scan, or the single RequestResult when the
 * state holds no stored record.
 */
package app.storage

import app.dental.ValueBase
import app.viewmodel.RequestResult
import app.viewmodel.ScanCardViewModel
import app.viewmodel.scanUpdates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun cachedFileFlow(
    collector: FlowCollector<Any?>,
    uploadState: ValueBase,
    scanDetail: ScanCardViewModel
) {
    val loaded = uploadState as? LoadedValue
    val id = loaded?.record()?.id
    // The id is null when the state is not a LoadedValue, has no record, or its scan is not stored
    // yet.
    val flow = if (id != null) {
        HasSingleLatestContinuation(scanDetail.scanUpdates, id, 1)
    } else {
        flowOf(RequestResult)
    }
    collector.emitAll(flow)
}
