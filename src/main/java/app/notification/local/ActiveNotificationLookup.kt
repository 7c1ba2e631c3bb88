/*
 * Suspending function object that waits for the first emitted account list and returns the
 * accountId of the first account whose age equals notificationId read as an Int and whose kind
 * code equals category, or null.
 */
package app.notification.local

import com.h43.jalrarix.notification.DMFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ActiveNotificationLookup(
    val service: DMFirebaseMessagingService,
    val notificationId: String?,
    val category: String
) : suspend CoroutineScope.() -> Int? {

    override suspend fun invoke(scope: CoroutineScope): Int? {
        val patients = service.accountManager.accounts.first()
        return patients?.firstOrNull { it.age == notificationId?.toInt() && it.kind.code == category }?.accountId
    }
}
