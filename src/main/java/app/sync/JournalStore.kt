package app.sync

import app.account.PreviousScanLocalRepositoryImpl
import app.account.ReplacePreviousScansTask
import app.model.BeforeAfterInfo
import app.model.MessagesInfo
import app.model.Patient
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import storage.storeMessages
import java.util.Date

/**
 * Stores the journal loaded for the patient (JournalSyncer): its previous scans in place of the
 * stored ones, then its messages info (its unread count added to those still unread) and
 * before/after info on the patient row, the journal
 * counted as loaded and dated now (the next load asks only for what is newer), and the loaded
 * messages in the message table.
 */
suspend fun AccountSyncManager.rescheduleScan(patient: Patient, messages: MessagesInfo, previousScans: List<*>, beforeAfterInfo: BeforeAfterInfo?) {
    replacePreviousScans(patient, previousScans)
    saveRecord(patient.copy(messages = messages.copy(unread = (patient.messages?.unread ?: 0) + messages.unread), beforeAfterInfo = beforeAfterInfo, hasLoadedJournalOnce = true, lastJournalUpdateDate = Date()))
    // the loaded messages too: the message sync asks only for those newer than this load
    storeMessages(messages)
}

/** Replaces the patient's stored previous scans (previous_scan rows) with [previousScans]. */
@Suppress("UNCHECKED_CAST")
suspend fun AccountSyncManager.replacePreviousScans(patient: Patient, previousScans: List<*>) {
    val repository: PreviousScanLocalRepositoryImpl = kodein.instance()
    withContext(repository.dispatcher, ReplacePreviousScansTask(repository, patient, previousScans, null) as suspend CoroutineScope.() -> Any?)
}
