/*
 * Hands off from the pre-scan screen to scanning: it may save the chosen aligner step, reloads
 * scan state, logs the scan mode and equipment as click events, then opens the scan library
 * activity. A saved step goes to the scan repository, and the capture planning listener is told
 * the same step.
 */
package app.flow2

import android.content.Intent
import app.dispatch2.ScreenEventLambda
import app.model.Patient
import app.sync.AccountSyncManager
import app.ui3.IntentExtrasAction
import analytics.AnalyticsEventTracker
import com.h43.jalrarix.ui.prescan.PrescanActivity
import com.h43.jalrarix.ui.scan.ScanLibActivity
import app.args.BundleArgs
import kotlinx.coroutines.CoroutineScope

// activity.analytics3.eventContext: the extension properties in ScreenAnalytics.kt.

/**
 * Syncs the selected aligner step when it differs from the patient's, logs the chosen scan mode
 * and equipment, then opens the scan screen and closes the pre-scan screen.
 */
internal class PrescanStartAction(private val owner: PrescanPresenterImpl) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val patient = owner.loadPatient()
    val selectedStep = owner.progressStep

    // The step is saved only when editing is allowed, a step was picked (not -1), and there is no
    // patient or the patient is on another step; e.g. a patient on 4 with step 5 saves 5, while
    // step 4 or -1 saves nothing.
    if (
      !owner.isReadOnly &&
        !(patient != null && patient.currentAlignerNumber == selectedStep) &&
        selectedStep != -1
    ) {
      (owner.scanRepository as AccountSyncManager).updateRecord(
        owner.patientIdentity,
        { patient: Patient -> patient.copy(currentAlignerNumber = selectedStep) }
      )
      owner.resultRepository.getCapturePlanningListener(owner.patientIdentity).onProgressChanged(owner.progressStep)
    }

    // Runs whether or not the step was saved.
    owner.reloadScanState(false)
    var activity = owner.view as PrescanActivity

    // ── Analytics: scan mode & equipment selection ────────────────────
    when (owner.currentScanMode.ordinal) {
      // Ordinal 0 logs Solo and 1 logs Duo; any other mode logs nothing.
      0 ->
        AnalyticsEventTracker.notifyClick(
          "PreScan",
          "ScanModeSoloSelected",
          "Click",
          activity.analytics3.eventContext
        )

      1 ->
        AnalyticsEventTracker.notifyClick(
          "PreScan",
          "ScanModeDuoSelected",
          "Click",
          activity.analytics3.eventContext
        )
    }

    activity = owner.view as PrescanActivity
    // Unlike scan mode, every equipment ordinal logs one event, with any value beyond 2 reported
    // as nothing selected.
    when (owner.scanMode.ordinal) {
      0 -> {
        AnalyticsEventTracker.notifyClick(
          "PreScan",
          "ScanEquipmentScanBoxProSelected",
          "Click",
          activity.analytics3.eventContext
        )
      }
      1 -> {
        AnalyticsEventTracker.notifyClick(
          "PreScan",
          "ScanEquipmentScanBoxSelected",
          "Click",
          activity.analytics3.eventContext
        )
      }
      2 -> {
        AnalyticsEventTracker.notifyClick(
          "PreScan",
          "ScanEquipmentCRSelected",
          "Click",
          activity.analytics3.eventContext
        )
      }
      else -> {
        AnalyticsEventTracker.notifyClick(
          "PreScan",
          "ScanEquipmentNothingSelected",
          "Click",
          activity.analytics3.eventContext
        )
      }
    }

    val callback = ScreenEventLambda(16, activity)
    // The scan screen receives the activity's patient identity as its arguments.
    val intentArgs = activity.patientIdentity
    val extras = IntentExtrasAction(false, callback, 1)
    val intent = Intent(activity, ScanLibActivity::class.java)
    // Attach the navigation arguments to the intent.
    BundleArgs.put(intent, intentArgs)
    extras.invoke(intent)
    activity.startActivity(intent)
    // Finishing after the launch removes the pre-scan screen from the back stack.
    activity.finish()
  }
}
