/*
 * Collects stateCollector into AppointmentListCollector kind 0, so each emitted list replaces the
 * selected slots and refreshes the adapter.
 */
package appointment

import kotlinx.coroutines.CoroutineScope as D_2
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

class PracticeListsCollector(
    val activity: AppointmentBookingActivity,
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        val viewModel = activity.viewModel
        viewModel.stateCollector.collect(AppointmentListCollector(activity, 0))
    }
}
