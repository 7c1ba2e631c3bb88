package app.viewmodel

import app.scan4.EventsError
import app.storage.CancelResult
import app.sync.AccountManager
import app.sync.MessageV2Repository
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.first

/**
 * The conversation with the patient [onUserId] fetched from its first page with the session of
 * account [accountId] and stored, as refreshMessages fetches and stores a page
 * (MessageDoctorViewModel.buildTimeline, while no message of the conversation is stored). A page
 * that could not be fetched comes back as an EventsError (no title or message of its own: the
 * request tells none); a fetched page, or no signed-in account, as null.
 */
internal suspend fun MessageV2Repository.fetch(accountId: Int, onUserId: Int): EventsError? {
    val accounts: AccountManager = kodein.instance()
    val session = accounts.observeAccount(accountId).first() ?: return null
    val (status, _) = refreshMessages(onUserId, null, session)
    return if (status == CancelResult.Success) null else EventsError(null, null)
}
