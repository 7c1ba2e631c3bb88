package app.auth2

import app.model.Auth
import app.model.Patient3
import kotlin.coroutines.Continuation

/**
 * The dashboard's comfort scan count of the account (DashboardSyncModule.syncAccount): the
 * action-required count that CountLoader reads. The first argument is the unused continuation
 * slot of the request block.
 */
class ScanCountLoader(
    completion: Continuation<*>?,
    private val account: Patient3,
    private val repository: ConnectedApiRepository
) : suspend (Auth) -> Any {
    override suspend fun invoke(auth: Auth): Any = CountLoader(account, repository)(auth)!!
}
