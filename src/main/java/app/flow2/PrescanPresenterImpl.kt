package app.flow2

import app.capture.ScanModeConfig
import app.di.Dismissible
import app.equipment.Equipment
import app.model.Patient
import app.model.PatientIdentity
import app.storage.StorageConfig
import app.storage.StorageEntryWithInfo
import app.storage.StorageFileEntry
import app.sync.AccountManager
import app.sync.ScanStore
import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.prescan.PrescanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import presentation.ConnectedPatientPresenter

/**
 * Presenter of the pre-scan screen (CaptureFilterFactory builds it; the "demo" entry passes
 * isReadOnly = true, so a demo writes nothing to the patient). start() runs finishPrescan, which
 * loads the patient and binds its scan mode, aligner step and upload state; showExitDialog leaves
 * the screen for the scan (PrescanStartAction), back closes it (BackNavigationTask).
 */
class PrescanPresenterImpl(
    @JvmField val view: Dismissible,
    patientIdentity: PatientIdentity,
    @JvmField val isReadOnly: Boolean,
    @JvmField val withoutAccessory: Boolean,
    @JvmField val scanModes: LinkedHashMap<Any?, Any?>
) : ConnectedPatientPresenter(view, patientIdentity) {

    @JvmField val host: Dismissible = view

    @JvmField val resultRepository: ScanStore = instance()

    @JvmField val scanRepository: StorageConfig = accountSyncManager

    @JvmField val scanHistory: AccountManager = api

    /** The aligner step selected on the screen; -1 while none is. */
    var progressStep: Int = -1

    /** The count that the screen's +/- buttons set (PrescanActivity.updateCount): the selected step. */
    var remainingScans: Int
        get() = progressStep
        set(value) { progressStep = value }

    /** The equipment of the patient's scan mode, and the one selected on the screen. */
    var currentScanMode: Equipment = Equipment.None
    @JvmField
    var scanMode: Equipment = Equipment.None

    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job = (view as BaseActivity2).launchWhenStarted(block)

    override fun start() {
        super.start()
        finishPrescan()
    }

    suspend fun loadPatient(): Patient? = fetchPatient()

    fun setScanMode(equipment: Equipment) {
        currentScanMode = equipment
        scanMode = equipment
        launchWhenStarted { app.flow2.setScanMode(this@PrescanPresenterImpl) }
    }

    fun setProgress(count: Int) {
        remainingScans = count
    }

    /** A scan is pending while the patient's planned scan has no capture. */
    suspend fun isPendingScan(): Boolean = resultRepository.fetchScan(patientIdentity)?.let { it.capture == null } ?: false

    suspend fun isLastScanValid(): Boolean = resultRepository.fetchScan(patientIdentity)?.capture != null

    /** True when the scan is asked for: the start dialog is shown first. */
    suspend fun shouldStartScan(): Boolean = isReadOnly || isPendingScan()

    /** Leaves the pre-scan screen for the scan. */
    fun showExitDialog() {
        launchWhenStarted { PrescanStartAction(this@PrescanPresenterImpl)(this) }
    }

    /** The cheek retractor choice is offered only while the cheek retractor is the scan mode. */
    fun updateRetractorVisibility() {
        val activity = view as PrescanActivity
        val visible = scanMode == Equipment.CheekRetractor && !withoutAccessory
        activity.binding.secondarySelectorLayout.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        activity.binding.secondarySelectorLabel.visibility = activity.binding.secondarySelectorLayout.visibility
        activity.updateFooterVisibility()
    }

    /** Binds the stored patient again; with refresh, the planned scan is fetched first. */
    suspend fun reloadScanState(refresh: Boolean) {
        val patient = loadPatient() ?: return
        if (refresh && !isReadOnly) {
            resultRepository.prepareScanImages(patient)
        }
        bindScanState(this, loadPatient() ?: patient)
    }

    companion object {

        @JvmStatic
        suspend fun resolveScanStatus(presenter: PrescanPresenterImpl, patient: Patient): ScanModeConfig =
            patient.scanModeConfig ?: ScanModeConfig.NONE

        /**
         * True while the patient's scan is uploading: the screen then only shows the upload
         * status.
         */
        @JvmStatic
        suspend fun checkProgressVisibility(presenter: PrescanPresenterImpl, patient: Patient, config: ScanModeConfig): Boolean {
            // The machine's upload state, as UploadWorker reads it (its planning status ScanRecord is a scan still to take).
            val upload = presenter.resultRepository.getMachine(presenter.patientIdentity).state.value
            val uploading = upload is StorageFileEntry || upload is StorageEntryWithInfo
            if (uploading) {
                val activity = presenter.view as PrescanActivity
                activity.hideMainControls()
                activity.hideSecondaryControls()
            }
            return uploading
        }

        /** The banner tells a patient without scanning accessory that photos are taken by hand. */
        @JvmStatic
        suspend fun showUpdateNotice(presenter: PrescanPresenterImpl) {
            val activity = presenter.view as PrescanActivity
            activity.binding.topBanner.visibility = if (presenter.withoutAccessory) android.view.View.VISIBLE else android.view.View.GONE
        }

        @JvmStatic
        fun bindScanState(presenter: PrescanPresenterImpl, patient: Patient) {
            val equipment = patient.scanModeConfig?.equipment ?: Equipment.None
            presenter.currentScanMode = equipment
            presenter.scanMode = equipment
            presenter.progressStep = patient.currentAlignerNumber ?: -1
        }

        /** Shows the patient's current aligner step; a demo shows no step. */
        @JvmStatic
        suspend fun handleMessageResult(presenter: PrescanPresenterImpl) {
            val activity = presenter.view as PrescanActivity
            val total = presenter.loadPatient()?.totalAlignerNumber ?: 0
            if (presenter.progressStep > 0 && total > 0) {
                activity.updateCount(presenter.progressStep - activity.currentCount, total)
                activity.binding.incrementButton.setOnClickListener(app.prescan.PrescanClickListener2(activity, total, 0))
                activity.binding.decrementButton.setOnClickListener(app.prescan.PrescanClickListener2(activity, total, 1))
            } else {
                activity.hideMainControls()
            }
        }

        @JvmStatic
        suspend fun updateScanState(presenter: PrescanPresenterImpl) {
            app.flow2.setScanMode(presenter)
        }

        @JvmStatic
        suspend fun updateRetractorVisibility(presenter: PrescanPresenterImpl) = presenter.updateRetractorVisibility()

        /** The scan can start unless a captured scan still waits (a demo always can). */
        @JvmStatic
        suspend fun finishScanIfReady(presenter: PrescanPresenterImpl) {
            val activity = presenter.view as PrescanActivity
            activity.binding.scanButton.isEnabled = presenter.isReadOnly || !presenter.isLastScanValid()
        }

        /** The steps list is shown only while a scan is pending. */
        @JvmStatic
        suspend fun updateActionList(presenter: PrescanPresenterImpl) {
            val activity = presenter.view as PrescanActivity
            activity.binding.stepsGroup.visibility =
                if (presenter.isReadOnly || presenter.isPendingScan()) android.view.View.VISIBLE else android.view.View.GONE
            activity.updateFooterVisibility()
        }

        @JvmStatic
        suspend fun shouldStartScan(presenter: PrescanPresenterImpl): Boolean = presenter.shouldStartScan()
    }
}
