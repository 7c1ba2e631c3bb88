package core

import app.capture.Scan
import app.dental.ValueBase
import app.storage.HasSingleLatestContinuation
import app.storage.cachedFileFlow
import app.viewmodel.RequestResult
import app.viewmodel.ScanCardViewModel
import app.viewmodel.scanUpdates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.Continuation

/**
 * The step of the scan card's transformLatest over its scans (ScanCardViewModel): each upload
 * state is turned into the flow of its stored record's updates, restarted whenever a new state
 * comes; the body is cachedFileFlow. It is kind 15 of the merged lambda whose kind 14 is
 * MessageDoctorViewModel's MessageTransform; the [kind] number is kept as given. [completion] is
 * the continuation slot of the compiled lambda (callers pass null).
 */
class ScanTask(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: ScanCardViewModel,
    val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (value is ValueBase) return cachedFileFlow(collector, value, viewModel)
        // The scan store hands the patient's current Scan (or null), not a ValueBase
        // (ScanStore.observeScans): a stored scan is followed by its persistence id, as
        // cachedFileFlow follows a loaded record's; no stored scan gives the no-record result.
        val id = (value as Scan?)?.persistenceId
        collector.emitAll(if (id != null) HasSingleLatestContinuation(viewModel.scanUpdates, id, 1) else flowOf(RequestResult))
    }
}
