/*
 * Syncs notification events for the given patient state across every Severity entry.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import app.model.Patient3
import app.scan4.Severity

suspend fun NotificationCenterViewModel.syncAllNotifications(state: Patient3) =
    notificationRepository.syncEvents(state, Severity.entries.toList())
