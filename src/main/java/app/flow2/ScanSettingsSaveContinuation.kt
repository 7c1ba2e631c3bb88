package app.flow2

import analytics.AnalyticsEventTracker
import app.prescan.PrescanLauncher
import app.scan.ui3.IntHasher
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import app.equipment.Equipment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

/**
 * Records which equipment and scan mode were chosen, saves the settings, then closes the screen.
 */
class ScanSettingsSaveContinuation(private val presenter: ScanSettingsPresenter) : suspend (CoroutineScope) -> Unit {
    /** The form the scan settings' click listeners (Java) build it in: the presenter and no completion. */
    constructor(presenter: ScanSettingsPresenter, completion: Continuation<*>?) : this(presenter)

    /** Run as a screen job, once (collectFlow): leaving during the save dialog does not cancel the save into its error. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val activity = presenter.view as ScanSettingsActivity

        val boxMode = presenter.currentMode

        val scanLevel = presenter.scanLevel

        when (boxMode) {
            Equipment.Scanbox, Equipment.ScanboxPro ->
                // track the click of the equipment button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanEquipmentScanBoxSelectedSettings", "Click", activity.analytics.listeners)
            Equipment.CheekRetractor ->
                // track the click of the equipment button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanEquipmentCRSelectedSettings", "Click", activity.analytics.listeners)
            Equipment.None ->
                // track the click of the equipment button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanEquipmentNothingSelectedSettings", "Click", activity.analytics.listeners)
            // Hand sends no event.
            Equipment.Hand -> {}
        }

        // The scan mode is matched by ordinal. Ordinals other than 0 and 1 send no event.
        when (IntHasher.ordinal(scanLevel)) {
            0 ->
                // track the click of the scan mode button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanModeSoloSelectedSettings", "Click", activity.analytics.listeners)
            1 ->
                // track the click of the scan mode button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanModeDuoSelectedSettings", "Click", activity.analytics.listeners)
        }

        // The save completes before either branch below closes the activity.
        coroutineScope(ScanSettingsCoroutine(presenter))

        // An open session first passes the launch id and three intent flags on. The activity
        // finishes in both branches.
        if (presenter.sessionState.shouldGoToScan) {
            PrescanLauncher.start(activity, activity.patientIdentity, activity.intent.getBooleanExtra("isFromPracticeApp", false), true, activity.intent.getBooleanExtra("EXTRA_HIDE_EQUIPMENTS", false), activity.intent.getBooleanExtra("isDemo", false))
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
