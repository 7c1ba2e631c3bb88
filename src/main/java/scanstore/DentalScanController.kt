package scanstore

import app.capture.Scan
import app.events.Refresh
import app.sync.ScanStore
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hands a scan whose steps were captured on the scan screen over to its upload: the patient's
 * upload machine (ScanStore.getMachine) processes the stored scan again, so the steps captured
 * since its last pass start uploading (BaseScanPresenter.startUploadIfNeeded). The work runs in
 * this controller's own scope, so it goes on when the scan screen closes.
 */
class DentalScanController(override val kodein: Kodein) : KodeinAware {

    private val scanStore: ScanStore = instance()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun prepare(scan: Scan): Job = scope.launch {
        scanStore.getMachine(scan.patient.cacheKey).onEvent(Refresh.INSTANCE)
    }
}
