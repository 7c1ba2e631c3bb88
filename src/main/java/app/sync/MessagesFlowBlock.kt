package app.sync

import agenda.item.DateProvider as AccountEntry
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.withLock
import model.accountId
import storage.loadPatient
import kotlin.coroutines.Continuation

/**
 * The flow block of a patient's conversation (MessagePresenterImpl.stateFlow): the account, the
 * stored messages and the previous scans merged by ItemMerger (kind 0), which attaches each scan
 * and aligner notice to its message and adds the scans' comments, the photoset items that the
 * screen's MessageItemBuilder lists.
 */
internal class MessagesFlowBlock(
    private val repository: MessageProcessor,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<List<AccountEntry>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AccountEntry>>) {
        // The conversation is fetched as the screen starts to show it (MessageDisplayJob syncs again after a send).
        // The tab's start sync (SyncCoordinator.markSynced) clears a guardian's patients and their messages first.
        repository.patientDatabase.startSync.withLock {}
        repository.syncPatientMessages()
        val patient = repository.patientDatabase.loadPatient(repository.patientProfile) ?: return
        val account = repository.kodein.instance<AccountManager>().observeAccount(repository.patientProfile.accountId)
        val merger = ItemMerger(0, repository)
        collector.emitAll(combine(account.filterNotNull(),
            repository.messageRepository.observeMessages(patient.persistenceId),
            repository.previousScanRepository.observePreviousScans(patient.persistenceId)) { owner, messages, scans ->
            @Suppress("UNCHECKED_CAST")
            (merger(owner, messages, scans) as List<AccountEntry>)
        })
    }
}
