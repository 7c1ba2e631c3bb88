package app.flow2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.model.Patient
import app.sync.AccountManager
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.instance
import app.home.kodein
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.di.Controller
import app.di.MainTab
import app.home.JournalFragment
import app.model.PatientIdentity
import com.h43.jalrarix.ui.home.HomeActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.collect.ScreenStateCollector
import app.data.flow.ActionReducer
import app.data.flow.MappedFlow
import app.sync.InsightCoordinator
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storage.ErrorSyncState
import app.storage.RefreshingSyncState
import app.storage.SuccessSyncState
import app.sync.JournalSyncer
import com.github.salomonbrys.kodein.with

/**
 * Presenter of the patient's journal (JournalFragment), built by the presentation module
 * (TimelineFactory kind 14) for the fragment and the patient it shows. The screen's data comes
 * from its view model; the presenter answers the cells and the spinner.
 */
class JournalPresenter(
    @JvmField val scope: JournalFragment,
    @JvmField val patientIdentity: PatientIdentity,
) : Controller {

    /** The patients' records and avatars, as the card binding reads them. */
    @JvmField
    val journalRepository: AccountSyncManager = scope.kodein.instance<AccountSyncManager>().value

    private val accounts: AccountManager = scope.kodein.instance<AccountManager>().value

    /** The accounts stored on the device (two or more: the card's header names the patient). */
    @JvmField
    val syncState = JournalSyncState()

    /** The fragment the card binding writes into. */
    @JvmField
    val host: JournalFragment = scope

    /** The journal, as UiEventCollector 7 opens a badge event's screen from it. */
    val view: JournalFragment get() = host

    private val insights: InsightCoordinator = scope.kodein.instance<InsightCoordinator>().value

    /** The monitoring period of the patient's profile in days; 7 until the profile gives one. */
    @JvmField
    var periodDays: Int = 7

    /** Set once the profile's period differed from the one known before. */
    @JvmField
    var periodChanged: Boolean = false

    // Like BasePresenter's, reset and stop have nothing to do here.
    override fun reset() {}

    /**
     * The patient's card is bound once the patient is loaded (a practice patient whose row is gone
     * is fetched again), and anew on every new state of the journal's view model (the stored
     * patient, again on each change, such as the journal sync's before/after), which also ends a
     * pull-to-refresh.
     */
    override fun start() {
        scope.viewModel.stateLiveData.observe(scope.viewLifecycleOwner, Observer<Any?> {
            scope.setRefreshing(false)
            loadAndApply()
        })
        loadAndApply()
        observeBadgeEvents()
        observeSyncState()
    }

    /**
     * The patient's journal sync (JournalSyncer.state, refreshed by the scan card's ScanCardLoader),
     * shown as the first commit's pending PatientPhoneInfo kind 2 shows it, with the pieces that
     * are built: every state ends a pull-to-refresh, refreshing shows the progress bar, an error
     * hides it and shows the footer banner, a success hides both.
     */
    private fun observeSyncState() {
        val syncer = scope.kodein.value.with(patientIdentity).instance<JournalSyncer>()
        scope.viewLifecycleOwner.lifecycleScope.launch {
            syncer.state.collect { state ->
                // With no binding, the state is ignored.
                val binding = scope.binding ?: return@collect
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                val progress = binding.progress as ContentLoadingProgressBar
                if (state is RefreshingSyncState) {
                    progress.show()
                } else if (state is ErrorSyncState) {
                    progress.hide()
                    binding.footer.visibility = View.VISIBLE
                } else if (state is SuccessSyncState) {
                    binding.footer.visibility = View.GONE
                    progress.hide()
                }
            }
        }
    }

    /**
     * While the journal is resumed: the patient's first badge event not yet acknowledged (a level
     * or activity milestone first, else a badge), once the account has no migration notice left
     * to show, opens its event screen (UiEventCollector 7); the screen acknowledges it.
     */
    private fun observeBadgeEvents() {
        val events = insights.badgeEventSource.dao.observeBadgeEvents(patientIdentity.accountUserId, patientIdentity.userId)
        val milestone = MappedFlow(MappedFlow(events, 6), 21).distinctUntilChanged()
        // Read again whenever migration_flag changes (release notes closed), as the first commit's journal start does.
        val flags = CoroutinesRoom.createFlow(insights.badgeEventSource.database, false, arrayOf("migration_flag"), Callable { Unit })
            .map { accounts.getFlags(patientIdentity.accountUserId) }
        val state = combine(flags, milestone, ActionReducer(5))
        val owner = scope.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) { state.collect(ScreenStateCollector(7, this@JournalPresenter)) }
        }
    }

    private fun loadAndApply() {
        scope.viewLifecycleOwner.lifecycleScope.launch { LoadAndApplyAction(this@JournalPresenter)(this) }
    }

    /** The stored patient the journal shows, with the device's accounts read again for the card. */
    suspend fun loadPatient(): Patient? {
        syncState.entryRepository.entries = accounts.accountsFlow.firstOrNull().orEmpty()
        return journalRepository.fetchRecord(patientIdentity)
    }

    /** Binds [patient] into the journal's cells (BindPatientCardAction). */
    @Suppress("UNCHECKED_CAST")
    fun applyPatient(patient: Patient) {
        val bind = BindPatientCardAction(this, patient, null) as suspend CoroutineScope.() -> Unit
        scope.viewLifecycleOwner.lifecycleScope.launch(block = bind)
    }

    override fun stop() {}

    /** The next-appointment cell shows the appointments tab of the home screen. */
    override fun onAppointmentClicked() {
        (scope.activity as? HomeActivity)?.selectPage(MainTab.Appointment)
    }

    /** The bottom sheet's secondary button hides the sheet. */
    override fun dismissSheet() {
        scope.setSheetVisible(false)
    }

    override fun setRefreshing(refreshing: Boolean) {
        scope.setRefreshing(refreshing)
    }
}
