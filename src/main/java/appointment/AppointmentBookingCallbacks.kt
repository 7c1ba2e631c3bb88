/*
 * Picks one action or value by kind when invoked. Dialog buttons in AppointmentStateHandler get
 * kinds 3, 4, 5, 6, 8 and 9, and the app bar image gets kind 1 from AppointmentListCollector.
 * Kinds 0, 2 and 10, and any kind outside 0 to 10, return a value the caller must cast. The other
 * kinds run a side effect and return Unit.
 */
package appointment

import coroutines.CoroutineLauncher
import analytics.AnalyticsEventTracker
import androidx.lifecycle.viewModelScope
import slots.BookingAdapter as AppointmentAdapter
import app.status.ViewModelSuspendAction
import app.status.ViewModelSuspendActionSecond
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

/**
 * One action per kind: kinds 1, 3, 5 and 9 call the practice, and kinds 6 and 7 finish the activity.
 */
class AppointmentBookingCallbacks(
    val activity: AppointmentBookingActivity,
    val kind: Int,
) : () -> Any? {
    /**
     * The return type is Any?, so each caller must know which kind it built to use the result.
     */
    override fun invoke(): Any? = when (kind) {
        // Builds a new adapter on every call from the activity's layout helper and date navigator,
        // so repeated calls do not share one instance.
        0 -> AppointmentAdapter(
            appointmentBookingLayoutHelper = activity.bookingLayoutHelper,
            dateI18nHelper = activity.dateNavigator,
        )
        1 -> {
            // The click is tracked before the call, so the event is logged even if the call
            // throws.
            AnalyticsEventTracker.notifyClick("Appointment", "CallPracticeFABClicked", "ButtonClicked", activity.analytics.listeners)
            activity.viewModel.callPractice()
            Unit
        }
        // Gives false when the intent has no such extra.
        2 -> activity.intent.getBooleanExtra(
            "com.h43.jalrarix.ui.appointment.EXTRA_IS_COMFORT_APPOINTMENT",
            false,
        )
        3 -> {
            activity.viewModel.callPractice()
            Unit
        }
        4 -> {
            val viewModel = activity.viewModel
            // Kinds 4 and 8 launch in viewModelScope, so the work runs until the view model is
            // cleared rather than stopping with the activity.
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                null,
                0,
                ViewModelSuspendAction(viewModel, null),
                3,
            )
            Unit
        }
        5 -> {
            activity.viewModel.callPractice()
            Unit
        }
        6 -> {
            activity.finish()
            Unit
        }
        7 -> {
            activity.finish()
            Unit
        }
        8 -> {
            val viewModel = activity.viewModel
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                null,
                0,
                ViewModelSuspendActionSecond(viewModel, null),
                3,
            )
            Unit
        }
        9 -> {
            activity.viewModel.callPractice()
            Unit
        }
        // Throws ClassCastException when the header value is null or not a Boolean.
        10 -> activity.headerState.value as Boolean
        else -> activity.presenter
    }
}
