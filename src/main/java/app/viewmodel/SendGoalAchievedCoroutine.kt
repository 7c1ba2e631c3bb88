/*
 * Syncs notification events for the given patient state, limited to the single goalAchieved
 * severity.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import app.model.Patient3
import app.scan4.Severity
import java.util.Collections

suspend fun NotificationCenterViewModel.syncGoalAchieved(state: Patient3) =
    notificationRepository.syncEvents(state, Collections.singletonList(Severity.goalAchieved))
