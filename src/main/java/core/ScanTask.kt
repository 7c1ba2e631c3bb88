package core

import app.dental.ValueBase
import app.storage.cachedFileFlow
import app.viewmodel.ScanCardViewModel
import kotlinx.coroutines.flow.FlowCollector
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
        cachedFileFlow(collector, value as ValueBase, viewModel)
    }
}
