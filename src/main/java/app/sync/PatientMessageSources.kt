package app.sync

import androidx.room.CoroutinesRoom
import app.account.MessageByPatientQuery
import app.account.MessageLocalRepository
import app.account.PreviousScanLocalRepositoryImpl
import app.messaging.Message2
import app.model.Auth
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * The auth a patient's message items are shown under (MessageProcessor.buildMessage's doctor): the
 * stored account's, as ItemMerger passes the account's kind. Empty while no account with this id
 * is stored.
 */
fun DoctorStore.observeDoctors(accountId: Int): Flow<List<Auth>> =
    kodein.instance<AccountManager>().observeAccount(accountId).map { account -> listOfNotNull(account?.kind) }

/**
 * The patient's stored messages (MessageByPatientQuery), read again on the IO dispatcher each time
 * the message table changes. A patient never stored (no persistence id) has no messages to watch.
 */
fun MessageLocalRepository.observeMessages(patientPersistenceId: Int?): Flow<List<Message2>> {
    if (patientPersistenceId == null) return emptyFlow()
    val changes = CoroutinesRoom.createFlow(messageDao.database, false, arrayOf("message"), Callable { Unit })
    return changes.map {
        @Suppress("UNCHECKED_CAST")
        val query = MessageByPatientQuery(this, patientPersistenceId, null) as suspend CoroutineScope.() -> List<Message2>
        withContext(dispatcher, query)
    }
}

/** The stored patient's previous scans; a patient never stored (no persistence id) has none to watch. */
fun PreviousScanLocalRepositoryImpl.observePreviousScans(patientPersistenceId: Int?): Flow<*> =
    if (patientPersistenceId == null) emptyFlow<Any?>() else observePreviousScans(patientPersistenceId)
