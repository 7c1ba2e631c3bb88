/*
 * Builds the scan card state for one patient and decides which scan action to offer. At
 * construction it merges the patient state, the available scans, the derived scan tasks, the
 * upload state, patient data changes, the previous scan and the connection state into one flow. A
 * reducer turns that flow into the card state, which is exposed as LiveData. Separately, it checks
 * free storage before a scan starts and judges whether an upload finished recently.
 */
package app.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.filterNotNull
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.viewModelScope
import base.PatientViewModel
import callbacks.ScanCardCallback
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import combiners.CardStateCombiner
import combiners.DataTriple
import combiners.StateTriple
import app.action2.ActionHandler
import core.PreviousScanLoader
import core.PreviousScanRepository
import core.ScanDisabled
import core.ScanReady
import core.ScanRetry
import core.ScanStatus
import core.ScanTask
import core.ScanUnavailable
import core.ScanUploaded
import core.UploadCompleted
import core.UploadFailed
import core.UploadPending
import core.UploadState
import data.PatientDataSource
import app.sync.ScanStore as ScanRepository
import app.sync.observeScans
import app.sync.uploadSession
import app.model.Patient
import events.NotEnoughSpace
import events.ScanAction
import app.events.StartScan
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.util3.asLiveData
import mapping.CardFlow
import results.KnownError
import java.util.Calendar

class ScanCardViewModel(
    application: Application,
    patient: Patient,
) : PatientViewModel(application, patient), ActionHandler {

    val isRetryEnabled = false
    val isLocked = false
    val isReady = true

    val scanRepository: ScanRepository = kodein.instance()

    val previousScan: SharedFlow<Any?>

    val scanCardItem: ScanFlowMapper

    val cardState: androidx.lifecycle.LiveData<*>

    init {
        val previousScans: PreviousScanRepository = kodein.instance()
        // The scans are shared with a replay of one, so the combine and the task transform below
        // read a single upstream subscription, and a late collector gets the latest list at once.
        val availableScans =
            scanRepository.observeScans(patient).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
        val uploadState = scanRepository.uploadSession(patient).state.asStateFlow()
        val connectionFlow = ScanFlowMapper(services.connectionState, 1)
        // The previous scan is loaded once per subscription period and replayed to each collector,
        // including the card item mapper built from it.
        previousScan = flow(PreviousScanLoader(previousScans, patient, null)).shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            1
        )
        scanCardItem = ScanFlowMapper(previousScan, 2)
        // transformLatest cancels the task work for an older scan list as soon as a newer list
        // arrives.
        val scanTasks = availableScans.transformLatest(ScanTask(null, this, 15))
        val patientChanges = kodein.with(patient).instance<PatientDataSource>().changes
        // This loading coroutine runs in the view model scope, apart from the combined card flow.
        viewModelScope.launch(block = ScanCardLoader(this, patient, null))
        // Inputs are grouped into two triples because combine takes only a limited number of typed
        // flows. The reducer gets both triples and the connection state and emits again whenever
        // any input changes.
        val combined = combine(
            combine(patientState, availableScans, scanTasks, StateTriple),
            combine(uploadState, patientChanges, scanCardItem, DataTriple),
            connectionFlow,
            CardStateCombiner(ScanCardStateReducer(this, null), null)
        )
        // Null reductions are dropped and equal consecutive states are skipped, so observers see
        // only real changes.
        cardState = combined.filterNotNull().distinctUntilChanged().asLiveData(ScanCardCallback(25, this))
    }

    fun checkStorageAndProceed(
        showPreScanWorkflow: Boolean,
        showFirstScanVideo: Boolean,
    ) {
        // Integer division gives whole mebibytes: 157,286,400 free bytes gives 150.
        val mbAvailable = StatFs(Environment.getDataDirectory().path)
            .run { availableBytes } / (1024 * 1024)
        // The check is strict, so exactly 150 MiB counts as not enough space and posts
        // NotEnoughSpace.
        if (mbAvailable > 150) {
            postEvent(StartScan(showPreScanWorkflow, showFirstScanVideo))
        } else {
            val reporter = crashReporter
            reporter.log("space available = $mbAvailable Mo")
            reporter.recordException(RuntimeException("Not enough space available : $mbAvailable"))
            postEvent(NotEnoughSpace)
        }
    }

    fun resolveScanAction(
        patient: Patient,
        scanState: ScanStatus,
    ) = when {
        // Ready and Retry both offer the recent scans with false. Only Uploaded passes true.
        scanState.toString()
            .let { scanState is ScanReady || scanState is ScanRetry } -> ScanAction(
            scanRepository.recentScans(patient, 32L),
            false,
        )
        scanState is ScanUploaded -> ScanAction(
            scanRepository.recentScans(patient, 32L),
            true,
        )
        scanState is ScanUnavailable -> null
        // Unavailable and Disabled offer no action, and any other status throws
        // NoWhenBranchMatchedException.
        scanState == ScanDisabled -> null
        else -> throw NoWhenBranchMatchedException()
    }

    companion object {
        @JvmStatic
        fun isRecentlyCompleted(state: UploadState): Boolean {
            // Takes the current time minus ten minutes, in epoch milliseconds, as the cutoff for a
            // recent failure.
            val tenMinutesBeforeNow = Calendar.getInstance().apply {
                add(Calendar.MINUTE, -10)
            }.time.time
            val timestamp = state.timestamp?.time
            return when (state) {
                is UploadCompleted -> true
                is UploadFailed -> {
                    // a failure only counts when it is recent and not a known error
                    val t = state.exception
                    // A failure five minutes old counts as recent, but one fifteen minutes old
                    // does not. A missing timestamp or a KnownError also gives false.
                    t !is KnownError && timestamp != null && timestamp > tenMinutesBeforeNow
                }
                is UploadPending -> false
            }
        }
    }
}
