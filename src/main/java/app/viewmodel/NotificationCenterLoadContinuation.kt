/*
 * Runs five notification sync jobs at once and waits for all of them. It then acts on the first
 * logout or maintenance result found among their answers.
 */
package app.viewmodel

import app.scan4.Severity
import app.storage.CancelResult
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runs the notification jobs in parallel and handles a logout or maintenance result.
 */
suspend fun NotificationCenterViewModel.notificationCenterLoadContinuation(scope: CoroutineScope) {
    // With no records, the function returns early and no jobs start.
    val records = fetchRecords() ?: return
    val results =
        listOf(
            scope.async { syncAllNotifications(records) },
            scope.async { syncGoalAchieved(records) },
            scope.async { NotificationFetchJob(this@notificationCenterLoadContinuation, records).invoke(this) },
            scope.async { notificationRepository.syncEvents(records, listOf(Severity.warning)) },
            scope.async { notificationRepository.syncEvents(records, listOf(Severity.alert)) },
        ).awaitAll()
    // Logout is checked first, so if one job reports Logout and another reports Maintenance, only
    // startUpload runs.
    when {
        CancelResult.Logout in results -> startUpload()
        CancelResult.Maintenance in results -> startDownload()
    }
}
