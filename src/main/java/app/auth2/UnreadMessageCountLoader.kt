package app.auth2

import app.model.Auth
import app.model.Patient3
import app.scan4.Severity
import app.util.serializeList

/**
 * The request block of the dashboard's unread event count of the account
 * (DashboardSyncModule.syncAccountRetry): the unresolved notifications of every level, as
 * NotificationCountLoader counts them. The first argument is the unused continuation slot of the
 * block.
 */
class UnreadMessageCountLoader(
    completion: kotlin.coroutines.Continuation<*>?,
    private val account: Patient3,
    private val repository: ConnectedApiRepository
) : suspend (Auth) -> Any {
    override suspend fun invoke(auth: Auth): Any =
        FetchNotificationCount(serializeList(Severity.entries.map { it.name }), account, repository).invoke(auth)
}
