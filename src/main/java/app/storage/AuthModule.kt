/*
 * Suspend helpers that feed FlowCollectors for patient scans, file uploads and paging. The patient
 * helpers observe a scan repository by the patient's scan id. scanPreviewsFlow merges each temp
 * file's events with its combined progress and result state, combines all those flows, and hands
 * every combined array to fetchFilesFlow, which reduces it to one upload state. The emitCombined
 * helpers unpack fixed-size arrays into transform arguments. nextGeneration builds a paging
 * generation from the previous one and cancels the old one's job, and emitPagingData wraps a
 * generation for emission.
 */
package app.storage

import android.os.Build
import android.util.Log
import androidx.paging.PagingSource
import app.account.MappingFlow2
import app.capture.CombinedStateFlow
import app.capture.ScanHistoryViewModel
import app.storage.TempFileEntry
import app.chat.ChatMessage
import app.appointment.model.Message as MessageItem
import app.common.MappedFlow
import app.common.PairCombiner
import app.flow2.AttachmentItem
import app.flow2.AttachmentItemMapper
import app.flow2.FetchSuspendLambda
import app.viewmodel.MessageDoctorViewModel
import app.flows.CombinedArrayFlow
import app.messaging.MessageV2
import app.model.Patient
import app.model.Patient3
import app.storage.ScanRecord
import app.util.DialogHandle
import app.viewmodel.DoctorMessagesViewModel
import app.viewmodel.MessageAttachmentDownload
import app.viewmodel.ProcessStateLambda
import app.viewmodel.RequestResult
import app.viewmodel.ScanCardViewModel
import app.viewmodel.ScanDetailViewModel2
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

internal suspend fun connectedPatientScanFlow(
    collector: FlowCollector<Any?>,
    patient: Patient,
    scanStore: ScanStore
) {
    // Without a scan id there is nothing to observe
    val scanId = patient.scanId
    val flow = if (scanId != null) {
        // The id is passed to observe as an Int, and MappingFlow2 also receives the patient and
        // the constant 2.
        MappingFlow2(scanStore.repository.observe(scanId.toInt()), 2, patient)
    } else {
        // emptyFlow completes at once, so emitAll returns without emitting anything for this
        // patient.
        emptyFlow()
    }
    collector.emitAll(flow)
}

internal suspend fun storageDataFlow(
    collector: FlowCollector<Any?>,
    patient: Patient,
    viewModel: ScanHistoryViewModel
) {
    // Unlike connectedPatientScanFlow, the scan id is passed as it is, even when null. collect
    // suspends until the repository flow completes.
    viewModel.scanRepository.observe(patient.scanId).collect(PatientScanCollector(collector, patient, 1))
}

internal suspend fun fetchFilesFlow(
    collector: FlowCollector<DataSource>,
    entries: Array<Any?>
) {
    // Find the first entry that carries a record
    var record: ScanRecord? = null
    for (entry in entries) {
        // Safe casts turn null or non-matching entries into null, so the loop just moves on;
        // FileEntry is tried before StorageEntry for each element.
        val found = (entry as? FileEntry)?.record
            ?: (entry as? StorageEntry)?.record
        if (found != null) {
            record = found
            break
        }
    }
    // Determine state
    val source = when {
        // The order of branches is the priority: for [StepEntry, FileEntry with a record] the
        // result is UploadingState, not StepState. An empty array falls through to NoUploadState.
        record != null -> UploadingState(record)
        entries.any { it is StepEntry } -> StepState
        entries.any { it is StorageEntryWithInfo } -> UploadStateRunning
        entries.any { it is WrappedStorageEntry } -> UploadState
        else -> NoUploadState
    }
    collector.emit(source)
}

internal suspend fun scanPreviewsFlow(
    collector: FlowCollector<DataSource>,
    entries: List<TempFileEntry>
) {
    // Each entry contributes its own events merged with the combination of its two states
    val flows: List<Flow<Any?>> = entries.map { entry ->
        merge(
            entry.events,
            CombinedStateFlow(
                entry.progress.asStateFlow(),
                entry.result.asStateFlow(),
                PairCombiner(3, 4, null),
                1
            )
        )
    }
    // combineTransform passes the latest value of every flow in the same order as entries. It
    // re-runs fetchFilesFlow whenever any entry emits, once all flows have emitted at least once.
    collector.emitAll(combineTransform(*flows.toTypedArray()) { values -> fetchFilesFlow(this, values) })
}

internal suspend fun <T, R> unitFlow(
    collector: FlowCollector<R>,
    value: T,
    transform: suspend (T) -> R
) {
    // If transform throws, the exception propagates and nothing is emitted.
    collector.emit(transform(value))
}

/**
 * values must hold at least three elements or indexing throws; extra elements are ignored. The
 * same holds for the other arities below.
 */
internal suspend fun <R> emitCombined3(
    collector: FlowCollector<R>,
    values: Array<Any?>,
    transform: suspend (Any?, Any?, Any?) -> R
) {
    collector.emit(transform(values[0], values[1], values[2]))
}

internal suspend fun <R> emitCombined4(
    collector: FlowCollector<R>,
    values: Array<Any?>,
    transform: suspend (Any?, Any?, Any?, Any?) -> R
) {
    collector.emit(transform(values[0], values[1], values[2], values[3]))
}

internal suspend fun <R> emitCombined5(
    collector: FlowCollector<R>,
    values: Array<Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?) -> R
) {
    collector.emit(transform(values[0], values[1], values[2], values[3], values[4]))
}

internal suspend fun <R> emitCombined2(
    collector: FlowCollector<R>,
    values: Array<Any?>,
    transform: suspend (Any?, Any?) -> R
) {
    collector.emit(transform(values[0], values[1]))
}

internal suspend fun emitCachedPagingData(
    collector: FlowCollector<Any?>,
    pagingData: app.transform.E0_2,
    scope: S2.a_2
) {
    // Emits exactly one value per call.
    collector.emit(app.transform.L_2(scope, pagingData))
}

internal suspend fun nextGeneration(
    previous: app.transform.U_2?,
    refreshRequested: Boolean,
    fetcher: app.transform.Z_2
): app.transform.U_2 {
    // A fresh PagingSource is created for every generation, using data from the previous
    // generation when there is one.
    val pagingSource = app.transform.Z_2.a(fetcher, previous?.a?.b) as PagingSource<*, *>
    var state: app.transform.V0_2? = previous?.a?.e()
    // Fall back to the previous generation's state when the snapshot has no pages
    if (state?.a.isNullOrEmpty() && previous != null) {
        val previousState = previous.b
        if (previousState != null && !previousState.a.isNullOrEmpty()) {
            state = previousState
        }
    }
    // If the chosen state lacks a value that the previous generation's stored state has, the whole
    // stored state replaces it.
    if (state?.b == null && previous?.b?.b != null) {
        state = previous.b
    }
    // With no state, as on the first generation, the fetcher's initial key is used; otherwise
    // PagingSource.getRefreshKey picks where the reload starts.
    val key = if (state == null) {
        fetcher.b
    } else {
        pagingSource.getRefreshKey(state).also {
            // Log level 3 is Log.DEBUG.
            if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                Log.d("Paging", "Refresh key " + it + " returned from PagingSource " + pagingSource, null)
            }
        }
    }
    previous?.a?.j?.c(null)
    // Cancelling here stops the superseded generation's work before the new snapshot starts.
    previous?.c?.cancel(null)
    val snapshot = b4.t0_2(key, pagingSource, fetcher.c, fetcher.e.Z as b4.i_2, state, fetcher::refresh)
    // Each generation gets its own new Job.
    return app.transform.U_2(snapshot, state, Job())
}

internal suspend fun emitPagingData(
    collector: FlowCollector<Any?>,
    generation: app.transform.U_2,
    fetcher: app.transform.Z_2
) {
    val events = Vf.F_2(generation.a.k_2, app.transform.W_2(2, null), 3)
    val pagingData = app.transform.E0_2(
        events,
        Y6.a_2(fetcher, fetcher.e, false, 13),
        Lc.b_2(26, generation.a)
    )
    // Emits one PagingData per generation passed in.
    collector.emit(pagingData)
}
