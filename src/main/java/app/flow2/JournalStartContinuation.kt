/*
 * Wires the journal screen's data streams to its views once a destroy request is handled. It first
 * resolves the journal store, and outside embedded mode it shows a message dialog when there is no
 * current entry or the entry is active. It then observes the journal, the ongoing badges (uploads
 * combined with journal entries), unshown migration flags combined with account state, and
 * appointments combined with the store's journal flow. Every observer is tied to the fragment's
 * view lifecycle owner, so updates stop when the view is destroyed.
 */
package app.flow2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.collect.JournalCollector
import app.data.MigrationFlagQueryCallable
import app.display.DisplayMode
import app.flowops.FlowTransform
import app.flowops.MappedFlow
import app.home.JournalFragment
import app.home.JournalFragmentAction
import app.lifecycle.LifecycleCollectJob
import app.sync.CombinedFlow
import app.sync.JournalRepositoryImpl
import app.sync.RepositoryFlow
import app.sync.UploadRepositoryImpl
import app.util3.Dialogs
import app.util3.toLiveData
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private suspend fun JournalPresenterImpl.flow2_onDestroyRequested() {
    // _journalStore must be assigned first, because the appointment and journal observers below
    // read its journalFlow.
    _journalStore = kodeinProvider.with(kodeinKey).instance()
    if (!DisplayMode.isEmbedded((owner as JournalFragment).displayInfo.value.mode)) {
        val patient = getCurrentEntry()
        if (patient == null || patient.isActive) {
            val fragment = owner as JournalFragment
            Dialogs.showMessage(fragment.requireContext(), 2132019225, false, null, JournalFragmentAction(fragment, 7))
        }
    }

    val journal = (journalRepository as JournalRepositoryImpl).observeJournal(kodeinKey)
    MappedFlow(journal, 29).toLiveData(JournalPresenterCallback(this, 3))
        .observe((owner as JournalFragment).viewLifecycleOwner, Observer(JournalPresenterCallback(this, 4)))

    // ongoing badges
    val entry = getCurrentEntry()
    // Computed once here, so a later change to the entry's details does not change the flag given
    // to the badge binding.
    val noDetails = entry?.details == null
    val uploads = (uploadRepository as UploadRepositoryImpl).observeUploads(kodeinKey)
    val repository = journalRepository as JournalRepositoryImpl
    val journalEntries = CombinedFlow(RepositoryFlow(repository.observeJournal(kodeinKey), repository, 1), repository, kodeinKey, 0)
    // The combined uploads and journal entries feed ListBindingLambda kind 0, which rebuilds the
    // badge chips on each emission.
    CombinedFlow(uploads, journalEntries, JournalFlowTransform(3, 0, null), 1).toLiveData(JournalPresenterCallback(this, 5))
        .observe((owner as JournalFragment).viewLifecycleOwner, Observer(ListBindingLambda(this, noDetails, 0)))

    // unshown migration flags of the account, collected while the view is resumed
    val accountId = kodeinKey.accountId
    val dao = migrationRepository.database.migrationFlagDao
    // The query has exactly one bind argument, which the next line fills at index 1 with the
    // account id.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM migration_flag WHERE shown = 0 AND account_id = ?", 1)
    query.bindLong(1, accountId.toLong())
    // The flow reruns the query whenever the migration_flag table changes; false means the query
    // does not run inside a transaction.
    val migrationFlags = CoroutinesRoom.createFlow(dao.database, false, arrayOf("migration_flag"), MigrationFlagQueryCallable(dao, 2, query))
    val accounts = repository.database.accountDao.observe(kodeinKey.accountId, kodeinKey.id)
    val migrationState = CombinedFlow(
        MappedFlow(migrationFlags, 13),
        MappedFlow(MappedFlow(accounts, 6), 21).distinctUntilChanged(),
        FlowTransform(3, 5, null),
        1
    )
    val fragment = owner as JournalFragment
    fragment.viewLifecycleOwner.lifecycleScope.launch(
        block = LifecycleCollectJob(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED, migrationState, JournalCollector(7, this), null)
    )

    // stateIn with only a scope suspends until the first combined value arrives, so the rest of
    // this function waits for that value.
    val journalState = CombinedFlow(dataSource.observeAppointments(kodeinKey), _journalStore.journalFlow, FlowTransform(3, 6, null), 1)
        .stateIn((owner as JournalFragment).viewLifecycleOwner.lifecycleScope)
    journalState.toLiveData(JournalPresenterCallback(this, 6))
        .observe((owner as JournalFragment).viewLifecycleOwner, Observer(JournalPresenterCallback(this, 0)))
    _journalStore.journalFlow.toLiveData(JournalPresenterCallback(this, 1))
        .observe((owner as JournalFragment).viewLifecycleOwner, Observer(JournalPresenterCallback(this, 2)))
}
