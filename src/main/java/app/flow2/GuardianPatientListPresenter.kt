/*
 * Loads a connection's patients page by page, stores and syncs each one, and shows them as a
 * sorted list on the guardian patient list screen. A fetched page is saved to the repository and
 * given the upfront product of the stored patient with the same cache key. It is then added to the
 * accumulated patients, and buildList turns them into title, rows and footer. refreshView adds the
 * payment section rows from reloadPatients below the patients, but only when patients exist. Each
 * load maps session, network and redirect failures to an error state, a data refresh or a
 * re-login.
 */
package app.flow2

import android.icu.text.Collator
import auth.ProviderType
import app.data.flow.MappedFlow as PatientFlow
import app.di.Resettable
import app.domain.user.RedirectError as AuthException
import app.domain.user.NetworkError as NetworkException
import app.domain.user.ServiceUnavailableError as SessionException
import app.model.ProgressItem as Footer
import app.model.GuardianAccount2
import app.model.GuardianPatient
import app.model.ImageInfo
import app.model.InformationLabel
import app.model.ListItem
import app.model.ActionItem as Loading
import app.model.Patient
import app.model.TitleSection
import app.storage.StorageConfig
import app.sync.AccountManager
import app.sync.AccountSyncManager
import app.sync.ScanStore
import app.util3.Dialogs
import cell.ClickListenerFactory
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import com.github.salomonbrys.kodein.instance
import presentation.ConnectedPresenter
import java.util.concurrent.CancellationException

class GuardianPatientListPresenter(owner: Resettable, connectionId: Int) :
    ConnectedPresenter(owner, connectionId) {

    /** The screen this presenter drives (the owner it was built with). */
    val flowScope: GuardianPatientListActivity get() = scope as GuardianPatientListActivity

    /**
     * Always true; it gates the payment section in refreshView and reloadPatients.
     */
    val isEnabled: Boolean = true

    /**
     * The bound StorageConfig must be an AccountSyncManager, otherwise the cast throws
     * ClassCastException when the presenter is built.
     */
    val patientRepository = instance<StorageConfig>() as AccountSyncManager
    private val networkMonitor: ScanStore = instance()
    private val patientUseCase: AccountManager = instance()

    /**
     * Grows with each loaded page, because loadPatients appends and nothing here clears it.
     */
    private val patients = mutableListOf<Patient>()
    private val pendingItems = mutableListOf<ListItem>()
    /**
     * Rebuilt from scratch by every buildList call.
     */
    private val displayItems = mutableListOf<ListItem>()

    val patientFlow = PatientFlow(
        patientUseCase.observeAccountPatients(connectionId),
        26
    )
    /**
     * PRIMARY strength ignores case and accent differences, so "Élise" and "elise" sort as equal
     * in buildList.
     */
    private val collator = Collator.getInstance().apply {
        strength = Collator.PRIMARY
    }

    /**
     * Read by fetchPage as the page to request; this class never advances it.
     */
    @JvmField
    var pageIndex = 0
    /**
     * False until the first buildList, so refreshView shows loading state 3 instead of an empty
     * list.
     */
    private var loaded = false
    private var hasNextPage = false
    @JvmField
    var endReached = false

    /**
     * Backs firstInstall; processItems calls syncPending only when this is exactly false, not when
     * it is null.
     */
    private var searchActive: Boolean? = null

    /** The next-page flag of the last fetched page, as RefreshWhenReadyJob reads it. */
    val hasMoreToSync: Boolean get() = hasNextPage

    /** Fetches the page at pageIndex and merges it into the list (RefreshWhenReadyJob, endless scroll). */
    suspend fun mergeAccountState() = syncPatients()

    /** The screen's first-install extra (null when the screen was not given one). */
    var firstInstall: Boolean? by this::searchActive

    /** Loads the patients again (retry, pull to refresh), once the screen is started. */
    fun fetchPatients() = flowScope.launchWhenStarted { PatientDataSyncer(this@GuardianPatientListPresenter).sync() }

    /** The first load, once (each load adds its page to the list): the patients, and the connection's own patient selected when it is the only one. */
    fun startPatientPicker() = flowScope.collectFlow { PatientListLoader(this@GuardianPatientListPresenter).load() }

    /** The patient list's load with the own patient selected (PatientListLoader, PatientDataSyncer). */
    suspend fun performCall() = syncAndSelectPatients()

    /** The rows shown under the patients (the payment section), as ListObserver rebuilds them. */
    val mutableList: MutableList<ListItem> get() = pendingItems

    override fun onEvent(event: ImageInfo?) {
        super.onEvent(event)
        flowScope.launchWhenStarted(BaseSetting(this, event))
        // The same image on the guardian's own cell, the profile icon standing in for none.
        flowScope.launchWhenStarted(PatientListIconSetter(this, event))
    }

    /**
     * The when shows at most one dialog, checking automatic logout first, then deleted scans, then
     * pro logout; both logout cases share the session_expired text and listener code 3.
     */
    override fun reset() {
        super.reset()
        when {
            patientUseCase.isAutomaticLogoutEnabled() ->
                Dialogs.createAlertDialog(
                    flowScope,
                    R.string.session_expired,
                    ClickListenerFactory(flowScope, 3)
                )
            networkMonitor.hasDeletedScans() ->
                Dialogs.createAlertDialog(
                    flowScope,
                    R.string.unmatched_capture,
                    ClickListenerFactory(flowScope, 4)
                )
            patientUseCase.isProLogoutEnabled() ->
                Dialogs.createAlertDialog(
                    flowScope,
                    R.string.session_expired,
                    ClickListenerFactory(flowScope, 3)
                )
        }
    }

    /**
     * CancellationException is rethrown before the catch-all so cancelling the coroutine still
     * cancels it instead of showing the sync error.
     */
    private suspend fun syncPatients() {
        try {
            loadPatients()
        } catch (e: CancellationException) {
            throw e
        } catch (e: SessionException) {
            showGenericError()
        } catch (e: NetworkException) {
            refreshData()
        } catch (e: AuthException) {
            handleError(e)
        } catch (e: Exception) {
            showSyncError()
        }
    }

    /**
     * fetchConnection runs outside the try, so its failures reach the caller unmapped.
     */
    private suspend fun syncAndSelectPatients() {
        val connection = fetchConnection()
        try {
            loadPatients()
            // A single patient that is the connection itself gets selected right away
            if (patients.size == 1 && connection != null && connectionId == patients.first().id) {
                scheduleSync()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: SessionException) {
            showGenericError()
        } catch (e: NetworkException) {
            refreshData()
        } catch (e: AuthException) {
            handleError(e)
        } catch (e: Exception) {
            showSyncError()
        }
    }

    private fun showSyncError() {
        flowScope.showLoadingState(5)
    }

    private fun showGenericError() {
        // Every registered tracker is told of the error before the screen switches to state 4.
        flowScope.analytics3.trackers.forEach { it.trackScreenError(0, "503", "Call") }
        flowScope.showLoadingState(4)
    }

    /**
     * Each patient is stored and synced before the statuses are merged, and the merged page is
     * then appended to the patients already loaded.
     */
    private suspend fun loadPatients() {
        val result = fetchPage()
        processItems(result)
        patients += mergeStatuses(result)
        buildList()
    }

    private suspend fun fetchPage(): List<Patient> {
        val page = patientRepository.fetchSlot(connectionId, pageIndex)
        hasNextPage = page.lastPage
        endReached = page.lastPage
        // Entries that are not Patient instances are dropped from the page.
        return page.patients.filterIsInstance<Patient>()
    }

    /**
     * With no stored sources the page comes back unchanged. Otherwise each patient's
     * upfrontProduct is taken from the stored patient with the same cacheKey, or set to null when
     * there is none. A patient whose monitoring is null keeps null.
     */
    private suspend fun mergeStatuses(incoming: List<Patient>): List<Patient> {
        val existing = patientUseCase.getSources(connectionId) ?: return incoming
        val snapshot = existing.toList()
        return incoming.map { patient ->
            val match = snapshot.firstOrNull { it.cacheKey == patient.cacheKey }
            patient.copy(
                monitoring = patient.monitoring?.copy(
                    upfrontProduct = match?.monitoring?.upfrontProduct
                )
            )
        }
    }

    /**
     * For example, three patients and endReached false give TitleSection(3), three sorted
     * GuardianPatient rows and a Footer. No patients give TitleSection(3) and InformationLabel(1),
     * with no footer.
     */
    fun buildList() {
        val activeList = patients
        loaded = true
        displayItems.clear()

        val staged = mutableListOf<ListItem>()
        staged += TitleSection(3)

        if (activeList.isEmpty()) {
            staged += InformationLabel(1)
        } else {
            val sorted = activeList.sortedWith(KeyedComparator(collator, 1))
            val rows = sorted.map { GuardianPatient(it, patientRepository.getAttachment(it)) }
            staged += rows
            if (!endReached) staged += Footer
        }

        val items = staged.toList()
        displayItems.addAll(items)
        refreshView()
    }

    fun refreshView() {
        if (!loaded) {
            flowScope.showLoadingState(3)
            return
        }
        // The InformationLabel with info 1 marks the empty list, so the payment rows appear only
        // when patients exist.
        val result = if (isEnabled && displayItems.isNotEmpty() &&
            displayItems.none { it is InformationLabel && it.info == 1 }
        ) {
            displayItems + pendingItems
        } else {
            displayItems
        }
        (flowScope as GuardianPatientListActivity).applyListUpdate(result)
    }

    /**
     * Loading state 2 marks an empty submitted list, and state 1 a non-empty one.
     */
    private fun GuardianPatientListActivity.applyListUpdate(items: List<ListItem>) {
        pendingReload = false
        adapter.submitList(items)
        val state = if (items.isEmpty()) 2 else 1
        showLoadingState(state)
    }

    private suspend fun processItems(patients: List<Patient>) {
        patients.forEach { data ->
            patientRepository.addPatient(data)
            if (searchActive == false) patientRepository.syncPending(data.cacheKey)
            patientRepository.syncReminder(data.cacheKey)
        }
    }

    /**
     * Does nothing unless at least one account's practice has payments enabled. While the guardian
     * patients sync, the section shows its title and a Footer. After a failure it shows the title,
     * InformationLabel(2) and Loading. After a success the title and Footer stay. The finally
     * block redraws the list in every case.
     */
    suspend fun reloadPatients() {
        if (!isEnabled) return
        val connection = fetchConnection()
        val accounts = patientUseCase.accountStore.getPatients(connection)
        val paymentEnabled = accounts.any { it.practice?.enablePayments == true }
        if (!paymentEnabled) return
        try {
            pendingItems.clear()
            pendingItems += TitleSection(5)
            pendingItems += Footer
            refreshView()
            patientUseCase.syncGuardianPatients(connectionId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            pendingItems.clear()
            pendingItems += TitleSection(5)
            pendingItems += InformationLabel(2)
            pendingItems += Loading
        } finally {
            refreshView()
        }
    }

    /**
     * Only a GuardianAccount2 connection is synced and shown. Failures other than cancellation,
     * session, network and redirect errors are swallowed.
     */
    suspend fun processFailure() {
        try {
            val connection = fetchConnection()
            if (connection is GuardianAccount2) {
                val updated = patientUseCase.syncGuardianAccount(connection)
                flowScope.showPatient(updated)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: SessionException) {
            showGenericError()
        } catch (e: NetworkException) {
            refreshData()
        } catch (e: AuthException) {
            handleError(e)
        } catch (e: Exception) {
            // other failures leave the screen unchanged
        }
    }

    /**
     * Only Keycloak and Keycloak-session redirects trigger loadInitialData; other platforms and a
     * null redirect are ignored.
     */
    private fun handleError(e: AuthException) {
        when (e.redirect?.platform) {
            ProviderType.KEYCLOAK,
            ProviderType.KEYCLOAK_SESSION ->
                loadInitialData()
            else -> {
            }
        }
    }

    /**
     * PatientSelectionHandler runs once the screen is started, not immediately.
     */
    private fun scheduleSync() {
        flowScope.launchWhenStarted(PatientSelectionHandler(this))
    }
}
