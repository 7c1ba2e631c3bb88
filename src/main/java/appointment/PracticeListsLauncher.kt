/*
 * Runs PracticeListsCollector while the activity is at least CREATED, restarting it when that
 * state is reached again, and suspends until the lifecycle is destroyed.
 */
package appointment

import kotlinx.coroutines.CoroutineScope as D_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

class PracticeListsLauncher(
    val activity: AppointmentBookingActivity,
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        val minActiveState = Lifecycle.State.CREATED
        val collector = PracticeListsCollector(activity)
        activity.repeatOnLifecycle(minActiveState, collector)
    }
}
