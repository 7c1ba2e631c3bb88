/*
 * One callback class serves several observers of the patient info screen, and `stateInfo` chooses
 * which one. Value 0 toggles the action button from a Boolean, 1 sets the app bar label, 2 reacts
 * to screen events, and any other value passes a list to the scan adapter. Event handling switches
 * between list, empty and error states and launches other screens with patient extras. It also
 * runs dialogs that all share the activity's `saveIndicator` field. Upload events depend on order:
 * confirmation stores its dialog, start replaces it with a progress dialog, and failure or
 * completion then update that stored dialog.
 */
package app.ui.patient

import app.prescan.PrescanLauncher
import android.content.Intent
import android.view.View
import app.account.SettingsExtrasAction
import app.di.ExtraFlags
import app.dialogs.DialogExtensions
import app.events.DemoModeStarted
import app.events.FeatureUnavailable
import app.events.LoadFailed
import app.events.LoadingIdle
import app.events.LoadingStopped
import app.events.NoScans
import app.events.OpenDrawOnPicture
import app.events.OpenPrescan
import app.events.OpenPreviousScans
import app.events.OpenScanSettings
import app.events.OpenScanUpload
import app.events.ScansLoaded
import app.events.SharedScanPending
import app.events.UploadCompleted
import app.events.UploadConfirmation
import app.events.UploadFailed
import app.events.UploadStarted
import app.feedback.UserFeedback
import app.multiplex.ScanExtrasBuilder
import app.ui3.IntentExtrasAction
import app.picture.draw.BundleOrPathLambda
import app.scan.ui.PatientBundleInitializer
import app.dispatch6.IntentExtras
import app.dispatch6.ViewVisibility
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui.scan.ScanUploadActivity
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import kotlin.jvm.internal.Lambda
import ui.widgets.DialogBuilder

class PatientInfoStateHandler(
  val activity: PatientInfoActivity,
  val stateInfo: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
  override fun invoke(param: Any?) {
    // `stateInfo` is fixed per instance, so each instance handles one kind of value for its whole
    // life.
    when (stateInfo) {
      0 -> {
        // A null or non-Boolean `param` throws here; branch 1 accepts null, which clears the
        // label.
        val visible = param as Boolean
        activity.binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
      }
      1 -> activity.binding.appBar.label = param as String?
      2 -> {
        // Plain events match by equality, events with data match by type, and an unmatched event
        // does nothing.
        when (param) {
          ScansLoaded -> {
            val binding = activity.binding
            binding.appBarLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            // The opposite of `NoScans`: list and app bar shown, empty view hidden, refresh
            // spinner stopped.
            ViewVisibility.hide(activity.binding.emptyView, true)
            activity.isLoading = false
            activity.binding.swipeRefresh.isRefreshing = false
          }
          // Idle and stopped only clear the loading flag and leave views and the spinner
          // untouched.
          LoadingIdle -> activity.isLoading = false
          LoadingStopped -> activity.isLoading = false
          // The list state is left as it was; only the banner and feedback signal report the
          // error.
          LoadFailed -> {
            val message = activity.getString(2132018811)
            activity.binding.banner.setText(message)
            activity.binding.banner.visibility = View.VISIBLE
            UserFeedback.signalError(activity)
            // Hide the banner again after a short delay
            activity.binding.banner.postDelayed({
              activity.binding.banner.visibility = View.GONE
            }, 3000L)
          }
          is UploadConfirmation -> {
            val forceGo = param.forceGo
            val name = param.patientName
            // `forceGo` switches to a second set of title, message and button texts; the patient
            // name is formatted into the title.
            val title = String.format(activity.getString(if (forceGo) 2132018889 else 2132018880), name)
            val description = if (forceGo) 2132018888 else 2132018879
            val cta = if (forceGo) 2132018887 else 2132018878

            DialogBuilder(activity).apply {
              titleText = title
              messageResId = description
              negativeButtonResId = 2132017228
              onNegativeButtonPressed = UnitSupplier
              positiveButtonResId = cta
              // The positive button runs dialog action code 4, and the negative one does nothing.
              onPositiveButtonPressed = PatientInfoDialogAction(activity, 4)
              val dialog = createAlertDialog()
              // Stored so that a later `UploadStarted` can dismiss this confirmation.
              activity.saveIndicator = dialog
              dialog.show()
            }
          }
          is UploadStarted -> {
            // The old dialog is dismissed before the non-cancelable progress dialog takes its
            // place in `saveIndicator`.
            activity.saveIndicator?.dismiss()
            val titleResId = if (param.forceGo) 2132018891 else 2132018882
            DialogBuilder(activity).apply {
              this.titleResId = titleResId
              isProgress = true
              isCancelable = false
              val dialog = createAlertDialog()
              activity.saveIndicator = dialog
              dialog.show()
            }
          }
          is UploadFailed -> {
            val dialogText = if (param.forceGo) 2132018890 else 2132018881
            // The failure text appears inside the stored dialog for 2500 ms; if no dialog is
            // stored, nothing is shown.
            activity.saveIndicator?.let {
              DialogExtensions.showMessage(it, activity, dialogText, 2500L)
            }
          }
          is UploadCompleted -> {
            val dialogTitle = if (param.forceGo) 2132018892 else 2132018883
            DialogBuilder(activity).apply {
              titleResId = dialogTitle
              setIcon(2131231070, null, null)
              // The builder creates no new dialog here: the stored one gets this freshly inflated
              // content and closes after 2500 ms.
              val dialogContent = inflateView()
              activity.saveIndicator?.setContentView(dialogContent)
              activity.saveIndicator?.dismissDelayed(null, 2500L)
            }
          }
          is OpenPreviousScans -> {
            val patientInfo = activity.requestId()
            val patientId = activity.getPatientId()
            // Extras are written by a builder lambda applied after the patient id is put on the
            // intent.
            val argsPatient = ScanExtrasBuilder(param.scanId, patientId, -1, false)
            val argsLambda = IntentExtrasAction(false, argsPatient, 0)
            val intent = Intent(activity, PreviousScanGalleryActivity::class.java)
            IntentExtras.putPatientId(patientInfo, intent)
            argsLambda.invoke(intent)
            activity.startActivity(intent)
          }
          is OpenDrawOnPicture -> {
            val patientInfo = activity.requestId()
            // The drawing screen gets the angle, scan id and the event's own patient id rather
            // than the activity's.
            val extendedBuilder = BundleOrPathLambda(param.angle, param.scanId, param.patientId, 0)
            val argsLambda = IntentExtrasAction(false, extendedBuilder, 0)
            val intent = Intent(activity, DrawOnPictureActivity::class.java)
            IntentExtras.putPatientId(patientInfo, intent)
            argsLambda.invoke(intent)
            activity.startActivity(intent)
          }
          is OpenScanSettings -> {
            // Reads the patient from `patientNumber` and puts it on the intent through a different
            // helper than the other launches.
            val patientInfo = activity.patientNumber.value
            val flags = ExtraFlags(true, false, false, false, true, true)
            val extendedBuilder = SettingsExtrasAction(3, flags)
            val argsLambda = IntentExtrasAction(false, extendedBuilder, 1)
            val intent = Intent(activity, ScanSettingsActivity::class.java)
            io.sentry.config.a_2.c(intent, patientInfo)
            argsLambda.invoke(intent)
            activity.startActivity(intent)
          }
          is OpenPrescan -> {
            // Prescan starts directly with the current patient; no intent is built here.
            PrescanLauncher.start(activity, activity.patientNumber.value, true, false, false, false)
          }
          // Empty state: list and app bar hidden, empty view shown, spinner stopped; unlike
          // `ScansLoaded`, `isLoading` is not cleared.
          NoScans -> {
            val binding = activity.binding
            binding.appBarLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            activity.binding.emptyView.visibility = View.VISIBLE
            activity.binding.swipeRefresh.isRefreshing = false
          }
          is SharedScanPending -> {
            activity.saveIndicator?.dismiss()
            // Blocking choice showing the inviter's name: accept runs code 5, decline runs code 6,
            // and the dialog cannot be cancelled.
            DialogBuilder(activity).apply {
              titleResId = 2132017606
              messageText = activity.getString(2132017605, param.inviterName)
              positiveButtonResId = 2132018433
              onPositiveButtonPressed = PatientInfoDialogAction(activity, 5)
              negativeButtonResId = 2132019976
              onNegativeButtonPressed = PatientInfoDialogAction(activity, 6)
              isCancelable = false
              val dialog = createAlertDialog()
              activity.saveIndicator = dialog
              dialog.show()
            }
          }
          is OpenScanUpload -> {
            val patient = activity.patientNumber.value
            val patientInfo = PatientBundleInitializer(patient, true, 0)
            val argsLambda = IntentExtrasAction(false, patientInfo, 0)
            val intent = Intent(activity, ScanUploadActivity::class.java)
            IntentExtras.putPatientId(patient.id, intent)
            argsLambda.invoke(intent)
            activity.startActivity(intent)
          }
          is DemoModeStarted -> {
            activity.saveIndicator?.dismiss()
            DialogBuilder(activity).apply {
              titleResId = 2132017590
              setIcon(2131231070, null, null)
              isCancelable = false
              val dialog = createAlertDialog()
              activity.saveIndicator = dialog
              dialog.show()
              // A short notice that closes itself after 2000 ms; any earlier stored dialog was
              // dismissed first.
              activity.saveIndicator?.dismissDelayed(null, 2000L)
            }
          }
          is FeatureUnavailable -> {
            activity.saveIndicator?.dismiss()
            DialogBuilder(activity).apply {
              titleResId = 2132017911
              setIcon(2131231070, null, null)
              val dialog = createAlertDialog()
              activity.saveIndicator = dialog
              dialog.show()
              activity.saveIndicator?.dismissDelayed(null, 2000L)
            }
          }
        }
      }
      else -> {
        // Any `stateInfo` beyond 2 treats `param` as the new scan list, through an unchecked cast.
        activity.isLoading = false
        activity.scanAdapter.value.setItems(param as List<Nothing>)
      }
    }
  }
}
