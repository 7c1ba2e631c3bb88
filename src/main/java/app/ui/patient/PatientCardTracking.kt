package app.ui.patient

import app.tooth.support.ToothViewActions

/**
 * The patient card's actions, tracked under the card's own analytics names (PatientInfoViewModel's
 * settingsRepository).
 */
class PatientCardTracker(private val tracker: ToothViewActions) {
    /** The force-go flag of the patient was changed from the card (ScanSyncContinuation follows). */
    fun markScanSync() {
        tracker.trackForceGoUpdatedFromPatientCard()
    }

    /** The sheet's scan option: a scan taken for the patient. */
    fun markAdditionalScan() {
        tracker.trackTakeAScan()
    }

    /** The sheet's other option: a training scan launched from the card. */
    fun markHostStageContinuation() {
        tracker.trackLaunchTrainingScan()
    }

    /** An event of the card was opened, which marks it reviewed. */
    fun refresh() {
        tracker.trackMarkAsReviewedFromPatientCard()
    }
}
