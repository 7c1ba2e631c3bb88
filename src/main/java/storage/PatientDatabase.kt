package storage

import app.model.MessagesInfo
import app.model.Patient
import app.model.PatientIdentity
import app.sync.AccountSyncManager
import app.sync.replacePreviousScans
import app.account.MessageLocalRepository
import app.account.ReplaceMessagesAction
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

/**
 * The stored patients as the message sync names them: AccountSyncManager, which reads and writes
 * the patient rows (Kodein binds it for its StorageConfig).
 */
typealias PatientDatabase = AccountSyncManager

/** The stored patient of [identity] (AccountSyncManager.fetchRecord). */
suspend fun PatientDatabase.loadPatient(identity: PatientIdentity): Patient? = fetchRecord(identity)

/**
 * Stores one message response of the patient: its messages info on the patient row, dated now as
 * the journal's load is (both loads ask only for messages newer than that date), and its previous
 * scans in place of the stored ones.
 */
suspend fun PatientDatabase.saveMessages(patient: Patient, messages: MessagesInfo, previousScans: List<*>) {
    replacePreviousScans(patient, previousScans)
    saveRecord(patient.copy(messages = messages, lastJournalUpdateDate = Date()))
    storeMessages(messages)
}

/**
 * The messages themselves go to the message table (rows keyed by the patient's persistence id),
 * where the conversation (MessagesFlowBlock) reads them; written after the patient row,
 * whose replacement drops the rows that reference it. Both the message sync ([saveMessages]) and
 * the journal sync (JournalStore's rescheduleScan) store the messages they load this way: each
 * dates what it loaded, so the next load asks only for newer messages.
 */
suspend fun PatientDatabase.storeMessages(messages: MessagesInfo) {
    val messageStore: MessageLocalRepository = kodein.instance()
    @Suppress("UNCHECKED_CAST")
    withContext(messageStore.dispatcher, ReplaceMessagesAction(messageStore, messages.messages.orEmpty(), null) as suspend CoroutineScope.() -> Any?)
}

/**
 * Makes sure the patient of [identity] is stored as the server has it: a patient account's own
 * record has no patient row (no persistence id) until refreshRecord saves it from the server, and the
 * conversation keys its messages by that persistence id ("Without a stored patient ... the collector
 * never receives a list").
 */
suspend fun PatientDatabase.storeRecord(identity: PatientIdentity) = storeLock.withLock {
    val patient = fetchRecord(identity) ?: return@withLock
    if (patient.persistenceId != null && patient.hasLoadedJournalOnce) return@withLock
    // Until its journal has loaded once (JournalStore), a record has no journal update to start
    // from: the account's own record dates it at the time it is read. Without it the first sync
    // fetches the whole conversation.
    if (patient.lastJournalUpdateDate != null) saveRecord(patient.copy(lastJournalUpdateDate = null))
    refreshRecord(identity)
}

// One store at a time: a second caller then finds the row the first one stored.
private val storeLock = Mutex()
