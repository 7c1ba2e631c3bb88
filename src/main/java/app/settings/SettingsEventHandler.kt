/*
 * Handles what the settings screen receives from its view model and dialogs, choosing the path by
 * an integer index. Index 1 observes the view model's event LiveData. It matches each BaseDialog
 * event and then starts an activity, opens Intercom help content, launches the prescan flow, shows
 * a dialog whose buttons are SettingsCallback or ToggleCallback instances, or does nothing. Index
 * 0 fills extras for the contact screen, and any other index takes a picked hour and schedules
 * reminders in a coroutine. Branches that call requireContext throw IllegalStateException if the
 * fragment is no longer attached.
 */
package app.settings

import app.prescan.PrescanLauncher
import analytics.AnalyticsEventTracker

import app.events.BaseDialog
import app.events.ExpiryStageContinuation
import app.events.NameStageContinuation
import app.events.OpenContact
import app.events.OpenHelpCenter
import app.events.OpenMfaActivation
import app.events.OpenPractice
import app.events.OpenPrescan
import app.events.OpenRegulatoryLabel
import app.events.OpenScanHistory
import app.events.OpenScanSettings
import app.events.OpenTutorial
import app.events.PriorityStageContinuation
import app.events.ShowForcePhotoModeConfirmation
import app.events.ShowIntercomError2
import app.events.ShowLogoutConfirmation
import app.events.ShowMessageDialog
import app.events.ShowNotificationHourDialog
import app.events.ShowResetScanConfirmationDialog
import app.events.ShowScanPendingAlert
import app.events.ShowSimpleAlert
import app.events.TimeoutStageContinuation

import app.message.ui.DialogClickListener

import app.attachment.ConstantUnitAction

import app.args.BundleArgs

import app.di.ExtraFlags

import app.dispatch6.IntentExtras

import app.scheduling.SupportHelpers

import app.tooth.support.EventSink

import app.ui3.IntentExtrasAction

import app.util3.Dialogs
import app.dialog.ItemScanRowBinding

import app.viewmodel.PatientProfileViewModel
import app.viewmodel.ReminderScheduleCoroutine

import ui.widgets.DialogBuilder

import android.app.AlertDialog
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.h43.jalrarix.ui.faq.ContactActivity
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import com.h43.jalrarix.ui.practice.PracticeActivity
import com.h43.jalrarix.ui.previous.ScanHistoryActivity
import com.h43.jalrarix.ui.settings.MfaActivationActivity
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import com.h43.jalrarix.ui.tutorial.TutorialActivity

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

import java.util.Collections

import kotlinx.coroutines.launch

/**
 * The class is built with three indices: 1 by SettingsFragment for its event observer, 0 inside
 * the OpenContact branch, and 2 as the hour callback of the notification time picker.
 */
class SettingsEventHandler(
    val fragment: SettingsFragment,
    val arity: Int,
) : (Any?) -> Unit {
    /**
     * p1 is untyped, and each branch casts it to what its index expects (EventSink, BaseDialog or
     * Number), so a mismatched value throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> {
                // The contact screen's extras: the patient the support mail is about.
                (p1 as EventSink).logEntry(BundleArgs.KEY_USER_ID, fragment.patientIdentity.userId)
            }

            // Bare names are matched by equality and `is` branches by type, so their fields
            // (mailSupport, hour, newForcePhotoValue) can be read; any unlisted event falls to the
            // empty else.
            1 ->
                when (val event = p1 as BaseDialog) {
                    OpenContact -> {
                        // The receiver lambda calls this handler again at index 0, with the
                        // EventSink as p1.
                        val onIntent: app.tooth.support.EventSink.() -> Unit = { SettingsEventHandler(fragment, 0)(this) }
                        val origin = fragment.patientIdentity.accountUserId
                        val context = fragment.requireContext()
                        // Activity launches here follow one pattern: build the intent, write the
                        // identity, let an IntentExtrasAction process the intent, then start the
                        // activity. Anything the action adds is in place before startActivity. The
                        // last constructor argument is 0 where only the account user ID is
                        // written, and 1 where the whole patient identity goes in through
                        // BundleArgs.
                        val action = IntentExtrasAction(false, onIntent, 0)
                        val intent = Intent(context, ContactActivity::class.java)
                        IntentExtras.putUserId(origin, intent)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }

                    // SettingsCallback index 4, bound to the first cell, posts this event.
                    OpenPrescan ->
                        PrescanLauncher.start(
                            fragment.requireContext(),
                            fragment.patientIdentity,
                            false,
                            true,
                            true,
                            true,
                        )

                    // Opens the Intercom help center filtered to the single collection ID in the
                    // list, without starting any activity of this app.
                    OpenHelpCenter ->
                        Intercom.client()
                            .presentContent(IntercomContent.HelpCenterCollections(Collections.singletonList("3683768")))
                    OpenRegulatoryLabel -> {
                        val origin = fragment.patientIdentity.accountUserId
                        val context = fragment.requireContext()
                        val action = IntentExtrasAction(false, null, 0)
                        val intent = Intent(context, RegulatoryLabelActivity::class.java)
                        IntentExtras.putUserId(origin, intent)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }

                    OpenMfaActivation -> {
                        val origin = fragment.patientIdentity.accountUserId
                        val context = fragment.requireContext()
                        val action = IntentExtrasAction(false, null, 0)
                        val intent = Intent(context, MfaActivationActivity::class.java)
                        IntentExtras.putUserId(origin, intent)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }
                    OpenScanHistory -> {
                        val patientIdentity = fragment.patientIdentity
                        val context = fragment.requireContext()
                        val action = IntentExtrasAction(false, null, 1)
                        val intent = Intent(context, ScanHistoryActivity::class.java)
                        BundleArgs.put(intent, patientIdentity)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }

                    OpenScanSettings -> {
                        val context = fragment.requireContext()
                        val patientIdentity = fragment.patientIdentity
                        // Only the second of the six flags is set. ScanSettingsExtras wraps them
                        // and is given to the action as its writer, while the other launches pass
                        // null or the contact lambda.
                        val options = ExtraFlags(false, true, false, false, false, false)
                        val writer = ScanSettingsExtras(options)
                        val action = IntentExtrasAction(false, writer, 1)
                        val intent = Intent(context, ScanSettingsActivity::class.java)
                        BundleArgs.put(intent, patientIdentity)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }
                    OpenTutorial -> {
                        val patientIdentity = fragment.patientIdentity
                        val context = fragment.requireContext()
                        val action = IntentExtrasAction(false, null, 1)
                        val intent = Intent(context, TutorialActivity::class.java)
                        BundleArgs.put(intent, patientIdentity)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }
                    // Same call as OpenPrescan except the fourth flag (isDemo) is false.
                    NameStageContinuation ->
                        PrescanLauncher.start(
                            fragment.requireContext(),
                            fragment.patientIdentity,
                            false,
                            true,
                            true,
                            false,
                        )
                    // Matched so the event is consumed with no effect.
                    TimeoutStageContinuation -> {}
                    // Logs the discomfort-section click, then shows a button dialog built from a
                    // freshly inflated row binding. Closing it runs SettingsCallback index 5,
                    // which starts DiscomfortClosedCoroutine.
                    PriorityStageContinuation -> {
                        AnalyticsEventTracker.notifyClick(
                            "Discomfort",
                            "DiscomfortSectionOpenedFromSettings",
                            "Click",
                            fragment.analytics.listeners,
                        )
                        showButtonsDialog(
                            binding = ItemScanRowBinding.inflate(fragment.layoutInflater),
                            context = fragment.requireContext(),
                            closeCallback = SettingsCallback(fragment, 5),
                        )
                    }
                    // One-button informational dialog; its positive action is a fixed
                    // ConstantUnitAction rather than a callback into this fragment.
                    ExpiryStageContinuation ->
                        DialogBuilder(fragment.requireContext())
                            .apply {
                                messageRes = 2132017511
                                positiveTextRes = android.R.string.ok
                                positiveAction = ConstantUnitAction.FIRST
                            }
                            .createDialog()
                            .show()
                    is ShowIntercomError2 ->
                        Dialogs.showErrorDialog(fragment.requireContext(), event.mailSupport)

                    // Confirms turning force photo mode on. The positive button (SettingsCallback
                    // 6) logs the click and starts ToggleSuspend with true. The negative one
                    // (SettingsCallback 7) sets the switch back to unchecked without triggering
                    // its listener. cancelable is false, so the two buttons are the way out of the
                    // dialog.
                    ShowForcePhotoModeConfirmation -> {
                        DialogBuilder(fragment.requireContext())
                            .apply {
                                messageRes = 2132019829
                                positiveTextRes = 2132019811
                                positiveAction = SettingsCallback(fragment, 6)
                                negativeTextRes = 2132019810
                                negativeAction = SettingsCallback(fragment, 7)
                                cancelable = false
                            }
                            .createDialog()
                            .show()
                    }

                    is ShowNotificationHourDialog ->
                        SupportHelpers.showTimePickerDialog(
                            fragment.requireContext(),
                            fragment.layoutInflater,
                            event.hour,
                            SettingsEventHandler(fragment, 2),
                            { SettingsCallback(fragment, 8)() },
                        )

                    OpenPractice -> {
                        val patientIdentity = fragment.patientIdentity
                        val context = fragment.requireContext()
                        val action = IntentExtrasAction(false, null, 1)
                        val intent = Intent(context, PracticeActivity::class.java)
                        BundleArgs.put(intent, patientIdentity)
                        action.invoke(intent)
                        context.startActivity(intent)
                    }

                    is ShowResetScanConfirmationDialog ->
                        DialogBuilder(fragment.requireContext())
                            .apply {
                                // Asks before applying event.newForcePhotoValue. Both buttons are
                                // ToggleCallback instances holding that value. Index 0 starts
                                // RunTwoStepsContinuation with it, and index 1 puts the switch
                                // back to the opposite value: a new value of true leaves the
                                // switch unchecked.
                                messageRes = 2132019839
                                positiveTextRes = 2132019840
                                positiveAction =
                                    ToggleCallback(
                                        fragment,
                                        event.newForcePhotoValue,
                                        0,
                                    )
                                negativeTextRes = 2132017227
                                negativeAction =
                                    ToggleCallback(
                                        fragment,
                                        event.newForcePhotoValue,
                                        1,
                                    )
                                cancelable = false
                            }
                            .createDialog()
                            .show()

                    ShowScanPendingAlert -> {
                        AnalyticsEventTracker.notifyClick(
                            "Discomfort",
                            "RegularScanAlreadyPendingAlertDisplayed",
                            "OpenCard",
                            fragment.analytics.listeners,
                        )
                        Dialogs.showScanPendingAlert(fragment.requireContext())
                    }
                    // Uses a plain platform AlertDialog instead of DialogBuilder; its OK button
                    // uses DialogClickListener index 2.
                    ShowMessageDialog ->
                        AlertDialog.Builder(fragment.requireContext())
                            .setMessage(2132017525)
                            .setPositiveButton(android.R.string.ok, DialogClickListener(2))
                            .show()
                    ShowSimpleAlert ->
                        Dialogs.showSimpleAlertDialog(
                            fragment.requireContext(),
                        )
                    // The reference is bound to the view model as it is when the event is handled,
                    // and it is handed to the dialog helper as its action.
                    ShowLogoutConfirmation ->
                        SupportHelpers.showConfirmDialog(
                            fragment.requireContext(),
                            fragment.viewModel()::onLogoutConfirmed,
                        )
                    else -> {}
                }
            else -> {
                // Any index other than 0 and 1 lands here, in practice the 2 given to the time
                // picker in the ShowNotificationHourDialog branch. That branch opens the picker at
                // event.hour, and its last lambda logs SettingsCallback 8's click. The value is
                // read as a Number and truncated by toInt(), e.g. 7.9 becomes 7.
                val hour = (p1 as Number).toInt()
                val viewModel = fragment.viewModel() as PatientProfileViewModel
                // The coroutine runs in viewModelScope, so it keeps going after the dialog or the
                // fragment's view goes away and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { ReminderScheduleCoroutine(viewModel, hour).run() }
            }
        }
        return Unit
    }
}
