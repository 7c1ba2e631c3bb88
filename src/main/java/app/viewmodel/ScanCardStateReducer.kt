package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.capture.Scan
import app.domain.user.Optional2
import app.domain.user.UploadProgress
import app.home.ScanCard
import app.home.SummaryFragment
import app.home.UploadingCard
import app.model.Patient
import app.progress.ProgressSource
import app.storage.StorageEntryWithInfo
import app.storage.StorageFileEntry
import app.storage.WrappedStorageEntry
import app.sync.ScanStore
import app.task.TaskHandle
import com.h43.jalrarix.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import java.text.DateFormat
import java.util.Date
import kotlin.coroutines.Continuation

/**
 * The scan card's state (ScanCardViewModel's outer combine, through CardStateCombiner): [state] is
 * the triple (patient, patient's scan, followed scan record), [data] the triple (upload machine
 * state, patient changes, uploaded previous scans) and [connections] the size the connection flow
 * passes on (not read here: what that list holds is not known yet). No patient gives no card. A running upload gives an [UploadingCard]; otherwise a
 * [ScanCard] tells when the next scan is due, with the start button once it is. [completion] is
 * the continuation slot of the compiled lambda (callers pass null).
 */
class ScanCardStateReducer(
    private val viewModel: ScanCardViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(state: Any?, data: Any?, connections: Any?): Any? {
        val (patientValue, scanValue, _) = state as Triple<*, *, *>
        val (uploadEntry, _, _) = data as Triple<*, *, *>
        val patient = patientValue as Patient? ?: return null
        val scan = scanValue as Scan?
        // An upload step running or waiting for the network (WrappedStorageEntry, as the upload
        // screen's ItemMerger reads it) shows the upload card; waiting counts as the error look.
        if (scan != null && (uploadEntry is StorageEntryWithInfo || uploadEntry is StorageFileEntry || uploadEntry is WrappedStorageEntry)) {
            val waiting = uploadEntry is WrappedStorageEntry
            return UploadingCard(
                if (waiting) R.string.scan_card_upload_waiting else R.string.scan_card_uploading,
                uploadProgress(patient, scan),
                waiting,
            )
        }
        if (scan == null) {
            return ScanCard(
                R.attr.scanCardImage, null, R.style.TextAppearance_ScanCard_Title,
                viewModel.getApplication<android.app.Application>().getString(R.string.scan_card_no_scan),
                R.style.TextAppearance_ScanCard_Subtitle,
                null, null, false, false, false,
            )
        }
        val context = viewModel.getApplication<android.app.Application>()
        val due = !scan.dueDate.after(Date())
        val subtitle = if (due) context.getString(R.string.scan_card_due_now)
        else context.getString(R.string.scan_card_next_scan, DateFormat.getDateInstance(DateFormat.LONG).format(scan.dueDate))
        return ScanCard(
            R.attr.scanCardImage,
            if (due) context.getString(R.string.scan_card_ready_title) else null,
            R.style.TextAppearance_ScanCard_Title,
            subtitle,
            R.style.TextAppearance_ScanCard_Subtitle,
            if (due) R.string.scan_card_start else null,
            // The click hands the fragment (SummaryClickListener); the scan starts without the pre-scan workflow.
            if (due) { fragment: Any? -> SummaryFragment.submitChoice(fragment as SummaryFragment, false) } else null,
            due,
            false,
            false,
        )
    }

    /** The percent of the scan's upload done, from the patient's upload flow, as ScanStore counts it. */
    private fun uploadProgress(patient: Patient, scan: Scan) = ProgressSource { listener ->
        val store: ScanStore = viewModel.scanRepository
        val job = viewModel.viewModelScope.launch {
            store.createUploadFlow(patient.cacheKey, 2000L).asFlow()
                .catch { viewModel.crashReporter.recordException(it) }
                .collect { item ->
                    val progress = (item as? Optional2)?.value as? UploadProgress
                    listener(ScanStore.calculateProgress(store, progress, scan.steps))
                }
        }
        TaskHandle { job.cancel() }
    }
}
