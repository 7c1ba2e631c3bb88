/*
 * Builds the flows a scan detail screen reads for one scan. Repository snapshots for the patient
 * are filtered down to the scan with the given id. That stream is combined with the base model's
 * shared state into a home flow, and the progress, result and image states map from these. A
 * summary combines home with an image-comparison flow. Each derived flow becomes a timed shared
 * flow on this view model, so every flow must be built in init before the flows that read it. The
 * class also submits scan files, with failures wrapped in a Result, and builds a scan's info
 * section.
 */
package app.viewmodel

import android.app.Application
import app.domain.user.PreviousScan as Scan
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import app.coroutines.runSuspendCatching
import app.sync.CombinedFlow
import data.ScanDetailStateEnricher
import app.storage.PreviousScanStoreImpl as ScanDetailStore
import domain.ScanFilterFlow
import app.storage.NotificationFactory as ScanMapper
import app.flow2.settings
import domain.SnapshotFlow
import flowlambdas.LoadingTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import lambdas.SharedFlowBuffer
import com.github.salomonbrys.kodein.instance
import app.model.PatientIdentity
import session.PatientProfile
import app.action2.ActionHandler
import app.events.ScanInfoSection
import app.viewmodel2.MonitoringViewModel

class ScanDetailViewModel(
    application: Application,
    data: PatientIdentity,
    scanId: String,
    readOnly: Boolean
) : MonitoringViewModel(application, data), ActionHandler {

    val scanId: String
    val scanDetailRepository: ScanDetailStore
    val readOnly: Boolean
    val progressState: SharedFlow<*>
    val resultState: SharedFlow<*>
    val imageState: SharedFlow<*>
    val comparisonState: SharedFlow<*>
    val summaryState: SharedFlow<*>
    val loadingState: Flow<*>

    init {
        this.scanId = scanId
        scanDetailRepository = kodein.instance()
        // Single shared source for the selected scan, read by both home and imageState.
        val scanState = BaseViewModel.toTimedSharedFlow(
            this,
            ScanFilterFlow(flow(SnapshotFlow(scanDetailRepository, data)), scanId, 0)
        )
        // Must come after scanState, which it combines with sharedState.
        val home = BaseViewModel.toTimedSharedFlow(
            this,
            CombinedFlow(sharedState, scanState, SharedFlowBuffer(3, 10), 1)
        )
        this.readOnly = readOnly
        // These three mappers differ only in their source and last argument: progress and result
        // read home, while image reads scanState directly.
        progressState = BaseViewModel.toTimedSharedFlow(this, ScanDetailMapper(home, this, 0))
        resultState = BaseViewModel.toTimedSharedFlow(this, ScanDetailMapper(home, this, 1))
        imageState = BaseViewModel.toTimedSharedFlow(this, ScanDetailMapper(scanState, this, 2))
        // Built from the patient data alone, not from scanState, and it must exist before
        // summaryState combines it.
        comparisonState = BaseViewModel.toTimedSharedFlow(this, flow(ImageComparisonAnalyzer(this, data)))
        summaryState = BaseViewModel.toTimedSharedFlow(
            this,
            CombinedFlow(home, comparisonState, ScanDetailStateEnricher(this, 3), 1)
        )
        // Starts from a single true, lets LoadingTransform act when that flow completes, and drops
        // a repeat of the same value.
        loadingState = flowOf(true).onCompletion(LoadingTransform(this, 3)).distinctUntilChanged()
    }

    /**
     * Runs the submission of the given scan files and wraps its outcome in a [Result].
     */
    suspend fun submitScanFiles(files: List<*>, profile: PatientProfile, force: Boolean) =
        runSuspendCatching(ScanFilesTask(this, files, profile, force))

    /**
     * Builds the info section of a scan, or returns null when the scan has no summary.
     */
    suspend fun buildScanInfo(profile: PatientProfile, scan: Scan): ScanInfoSection? {
        val settings = profile.settings
        // The feature flag counts only when settings is present, so null settings means false. A
        // null summary returns before any photo lookup.
        val summary = ScanMapper.toDatedTextState(scan, settings != null && settings.featureEnabled) ?: return null
        val photo = scanDetailRepository.findPhoto(session, scan)
        // A missing photo still yields a section, with a null url.
        return ScanInfoSection(summary, photo?.url, scan.alignerIndex)
    }

    companion object {
        /** The form the decompiled continuation (Java) resumes [buildPreview] in. */
        @JvmStatic
        suspend fun buildPreview(viewModel: ScanDetailViewModel, patient: app.model.Patient, scan: Scan) =
            viewModel.buildPreview(patient, scan)
    }
}
