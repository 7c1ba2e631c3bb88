/*
 * Coroutine block that syncs one patient's events through the view model's notification
 * repository, limited to info severity, and returns that call's result.
 */
package app.viewmodel

import app.model.Patient3
import app.scan4.Severity
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope

class NotificationFetchJob(
    private val viewModel : NotificationCenterViewModel,
    private val target: Patient3,
) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        viewModel.notificationRepository.syncEvents(target, listOf(Severity.info))
}
