/*
 * Handles view-model events for the booking screen. Kind 0 is a predicate that tests whether a
 * slot is the selected one. Other kinds treat the argument as an AppointmentEvent and act on it.
 * Loading and empty states swap new content into the dialog held in activity.current and dismiss
 * it after 1500 ms. Error states dismiss that dialog, build a new one with retry or call buttons
 * made from AppointmentBookingCallbacks, store it as current and show it. The remaining states
 * open the dialer or update the selection and progress indicator.
 */
package appointment

import app.appointment.model.AppointmentSlot
import app.di.AppointmentEvent
import app.di.BookingNoBalanceState
import app.di.BookingSlotUnavailableState
import app.di.CallPhone
import app.di.ErrorLoadingSlotsState
import app.di.SimpleState
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity
import app.scheduling.SupportHelpers as IntentLauncher
import ui.widgets.DialogBuilder

class AppointmentStateHandler(
    val activity: AppointmentBookingActivity,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (kind) {
        // Throws if the argument is not an AppointmentSlot. Gives false while no date is selected.
        0 -> state as AppointmentSlot == activity.selectedDate
        else -> {
            when {
                // The cast throws for anything that is not an AppointmentEvent. Branches are
                // tested in order and the first match wins, and an event matching none is ignored.
                state as AppointmentEvent == SimpleState.loading -> {
                    activity.logger
                    val dialogBuilder = DialogBuilder(activity)
                    dialogBuilder.titleRes = R.string.appointment_loading_title
                    dialogBuilder.setDefaultIcon()
                    val inflateView = dialogBuilder.inflateView()
                    // With no current dialog, the content is built but never shown and nothing is
                    // dismissed. A null action means the dialog only closes after 1500 ms.
                    activity.current?.showContent(inflateView)
                    activity.current?.dismissAfter(null, 1500L)
                }
                state is BookingNoBalanceState -> {
                    activity.logger
                    // The old dialog is dismissed before its reference is replaced, so it is not
                    // left on screen with no handle.
                    activity.current?.dismiss()
                    val dialogBuilder = DialogBuilder(activity)
                    dialogBuilder.closeVisible = true
                    dialogBuilder.setIcon(R.drawable.img_error, null, null)
                    dialogBuilder.titleRes = R.string.appointment_no_balance_title
                    dialogBuilder.messageRes = R.string.appointment_no_balance_message
                    // Without a phone number the dialog offers only its close control.
                    if (state.hasPhoneNumber) {
                        val callPhoneAction = AppointmentBookingCallbacks(
                            activity = activity,
                            kind = 3,
                        )
                        dialogBuilder.positiveTextRes = R.string.appointment_call_number
                        dialogBuilder.positiveAction = callPhoneAction
                    }
                    val createDialog = dialogBuilder.createDialog()
                    // Kept as current so that later loading or empty states can replace its
                    // content or dismiss it.
                    activity.current = createDialog
                    createDialog.show()
                }
                state is BookingSlotUnavailableState -> {
                    activity.logger
                    activity.current?.dismiss()
                    val dialogBuilder = DialogBuilder(activity)
                    dialogBuilder.closeVisible = true
                    dialogBuilder.setIcon(R.drawable.img_error, null, null)
                    dialogBuilder.titleRes = R.string.appointment_slot_unavailable_title
                    dialogBuilder.messageRes = R.string.appointment_slot_unavailable_message
                    // Reload uses kind 4, which launches ViewModelSuspendAction in viewModelScope.
                    val reloadAction = AppointmentBookingCallbacks(
                        activity = activity,
                        kind = 4,
                    )
                    dialogBuilder.positiveTextRes = R.string.appointment_reload_slots
                    dialogBuilder.positiveAction = reloadAction
                    if (state.hasPhoneNumber) {
                        val callPhoneAction = AppointmentBookingCallbacks(
                            activity = activity,
                            kind = 5,
                        )
                        dialogBuilder.negativeTextRes = R.string.appointment_slot_unavailable_call_number
                        dialogBuilder.negativeAction = callPhoneAction
                    }
                    val createDialog = dialogBuilder.createDialog()
                    activity.current = createDialog
                    createDialog.show()
                }
                state == SimpleState.empty -> {
                    activity.logger
                    val dialogBuilder = DialogBuilder(activity)
                    dialogBuilder.titleRes = R.string.appointment_slots_not_found
                    dialogBuilder.setIcon(R.drawable.img_no_content, null, null)
                    val inflateView = dialogBuilder.inflateView()
                    activity.current?.showContent(inflateView)
                    // After 1500 ms this runs kind 6, which finishes the activity, so an empty
                    // result closes the screen.
                    activity.current?.dismissAfter(AppointmentBookingCallbacks(
                        activity = activity,
                        kind = 6,
                    ), 1500L)
                }
                state is CallPhone -> {
                    activity.logger
                    // A phone number of "123" produces "tel:123" with the dial action.
                    IntentLauncher.openUrl(activity, "android.intent.action.DIAL", "tel:" + state.phoneNumber)
                }
                state is ErrorLoadingSlotsState -> {
                    activity.logger
                    activity.current?.dismiss()
                    val dialogBuilder = DialogBuilder(activity)
                    dialogBuilder.closeVisible = true
                    dialogBuilder.setIcon(R.drawable.img_error, null, null)
                    dialogBuilder.titleRes = R.string.appointment_error_loading_slots_title
                    dialogBuilder.messageRes = R.string.appointment_error_loading_slots_message
                    // Retry uses kind 8, which launches ViewModelSuspendActionSecond, unlike the
                    // reload button's action.
                    val retryAction = AppointmentBookingCallbacks(
                        activity = activity,
                        kind = 8,
                    )
                    dialogBuilder.positiveTextRes = R.string.tryAgain
                    dialogBuilder.positiveAction = retryAction
                    if (state.hasPhoneNumber) {
                        val callPhoneAction = AppointmentBookingCallbacks(
                            activity = activity,
                            kind = 9,
                        )
                        dialogBuilder.negativeTextRes = R.string.appointment_error_loading_slots_call_number
                        dialogBuilder.negativeAction = callPhoneAction
                    }
                    val createDialog = dialogBuilder.createDialog()
                    activity.current = createDialog
                    createDialog.show()
                }
                state == SimpleState.success -> {
                    // Success and cancelled both update the selected item and differ only in the
                    // flag passed.
                    AppointmentBookingActivity.updateSelectedItem(activity, false)
                }
                // Retrying is matched so that it does nothing.
                state == SimpleState.retrying -> {}
                state == SimpleState.cancelled -> {
                    AppointmentBookingActivity.updateSelectedItem(activity, true)
                }
                state == SimpleState.idle -> {
                    // Idle shows the progress indicator and failure hides it.
                    AppointmentBookingActivity.setProgressVisible(activity, true)
                }
                state == SimpleState.failure -> {
                    AppointmentBookingActivity.setProgressVisible(activity, false)
                }
            }
            // Every event yields Unit, including events that match no branch.
            Unit
        }
    }
}
