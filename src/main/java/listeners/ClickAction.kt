package listeners

import android.view.View
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

/**
 * Kind 13 (the booking screen's book button, enabled once a slot is picked): the view model books
 * the picked slot; its loading, success and failure events come back to the screen's event handler.
 */
class ClickAction(
    private val kind: Int,
    private val activity: AppointmentBookingActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> activity.selectedDate?.let { activity.getViewModel().bookSlot(it) }
        }
    }
}
