package app.flow2

import app.prescan.PrescanLauncher
import analytics.AnalyticsEventTracker
import app.scan.ui3.IntHasher
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import app.equipment.Equipment
import kotlinx.coroutines.coroutineScope

/**
 * Records which equipment and scan mode were chosen, saves the settings, then closes the screen.
 */
class ScanSettingsSaveContinuation(private val presenter: ScanSettingsPresenter) {
    suspend fun run() {
        val activity = presenter.view as ScanSettingsActivity

        val boxMode = presenter.equipment

        val scanLevel = presenter.scanMode

        when (boxMode) {
            Equipment.BOX, Equipment.BOX2 ->
                // track the click of the equipment button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanEquipmentScanBoxSelectedSettings", "Click", activity.getAnalytics3().trackingId)
            Equipment.CR ->
                // track the click of the equipment button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanEquipmentCRSelectedSettings", "Click", activity.getAnalytics3().trackingId)
            Equipment.NOTHING ->
                // track the click of the equipment button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanEquipmentNothingSelectedSettings", "Click", activity.getAnalytics3().trackingId)
        }

        // The scan mode is matched by ordinal. Ordinals other than 0 and 1 send no event.
        when (IntHasher.ordinal(scanLevel)) {
            0 ->
                // track the click of the scan mode button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanModeSoloSelectedSettings", "Click", activity.getAnalytics3().trackingId)
            1 ->
                // track the click of the scan mode button
                AnalyticsEventTracker.notifyClick("ScanSettings", "ScanModeDuoSelectedSettings", "Click", activity.getAnalytics3().trackingId)
        }

        // The save completes before either branch below closes the activity.
        coroutineScope { ScanSettingsCoroutine(presenter).run() }

        // An open session first passes the launch id and three intent flags on. The activity
        // finishes in both branches.
        if (presenter.sessionState.isSessionOpen) {
            PrescanLauncher.start(activity, activity.getLaunchId(), activity.intent.getBooleanExtra("isFromPracticeApp", false), true, activity.intent.getBooleanExtra("EXTRA_HIDE_EQUIPMENTS", false), activity.intent.getBooleanExtra("isDemo", false))
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
