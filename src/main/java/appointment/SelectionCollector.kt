/*
 * Collects retryFlow into AppointmentListCollector kind 2; each true value makes the app bar image
 * call the practice.
 */
package appointment

import kotlinx.coroutines.CoroutineScope as D_2
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

class SelectionCollector(
    val activity: AppointmentBookingActivity,
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        val viewModel = activity.viewModel
        viewModel.retryFlow.collect(AppointmentListCollector(activity, 2))
    }
}
