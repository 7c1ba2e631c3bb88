package appointment

import kotlinx.coroutines.CoroutineScope as D_2
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

class ItemsCollector(
    val activity: AppointmentBookingActivity,
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        val viewModel = activity.viewModel
        // Each list of day rows goes through kind 1, which refreshes blocked slots and the
        // selection.
        viewModel.slotItems.collect(AppointmentListCollector(activity, 1))
    }
}
