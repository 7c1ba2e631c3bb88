/*
 * Builds the patient screen's event list from the published scans, the user's locally stored
 * events and per-scan paging state, and exposes it as LiveData. Three paging loops feed it: the
 * user's events (nextPageToken/noMorePages), previous scans (pendingToken/hasNoData) and the
 * events of each expanded scan (itemStates). Each loop records its outcome in a state flow that
 * the combined list flow watches, so any change causes a full rebuild. The init block wires the
 * list flow before calling reset(), which clears the paging state and starts the refresh and the
 * first scans page; the title check and event paging are launched after that.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.action2.ActionHandler
import app.persistence.dao.EventLoadCallable as EventQueryCallable
import app.storage.CancelResult
import app.domain.user.PreviousScanV2
import agenda.item.EmptyState
import app.events.ErrorPlaceholder
import app.events.EmptyItem
import app.events.LoadingErrorFalse
import app.events.LoadingProgress
import agenda.item.EventErrorState
import agenda.item.ForceGoButtonState
import app.events.ListReset
import app.events.ScanInfo
import app.events.SessionExpired
import app.events.ShowLoadingError
import app.events.ShowRefreshError
import app.events.ShowScanReminder
import app.flow.IndexedTransformFlow
import app.flowutil.combineAll
import agenda.item.Event
import app.items.LoadMoreItem
import agenda.item.ReloadState
import app.items.Separator
import app.local.IndexedMapFlow
import app.mapper.toListItem
import app.data.flow.MappedFlow as EntityMapFlow
import app.model.PatientIdentity
import app.sync.EventSyncRepository as EventRepository
import app.repository.PatientRepositoryImpl
import app.repository.RefreshPatientBlock
import app.repository.ScanRepository
import app.ui.patient.PatientCardTracker
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.github.salomonbrys.kodein.instance

@OptIn(FlowPreview::class)
class PatientInfoViewModel(
    application: Application,
    accountId: Int,
    @JvmField
    val userId: Int,
) : ConnectedViewModel(application, accountId), ActionHandler {

    /**
     * Becomes true once the scans paging returns a null token, that is, no scan page remains;
     * buildEventList reads it to choose between LoadingProgress and EmptyItem.
     */
    var hasNoData = false
    /**
     * Scan paging token sent with the next fetchPreviousScans call; null asks for the first page.
     */
    var pendingToken: String? = null
    /**
     * Set when the user's event paging returns a null token, which ends the refreshEvents loop.
     */
    var noMorePages: Boolean = false
    var nextPageToken: String? = null

    val filterParams = PatientIdentity(userId, accountId)
    /**
     * Starts with hasNoData's value (false). Its value only matters as a trigger, because equal
     * values are not re-emitted by a state flow.
     */
    val refreshTrigger = MutableStateFlow(hasNoData)
    val scanRepository: ScanRepository = kodein.instance()
    /** Who is told of the practitioner's actions on the patient card (the row callbacks call it). */
    @JvmField
    val settingsRepository = PatientCardTracker(kodein.instance())
    /**
     * Replay of 1 gives every derived flow the latest patient right away. WhileSubscribed stops
     * the upstream when nothing collects.
     */
    val patientMonitoringState = remoteSource.observeLocalPatient(accountId, userId)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    val dataObserver = IndexedMapFlow(patientMonitoringState, 14, this)
    @JvmField
    val expandedStates = HashMap<Int, Boolean>()
    /**
     * Scan id to paging state of that scan's events; a missing entry means loading has not begun.
     */
    val itemStates = HashMap<Int, ClinicalStatus>()
    /**
     * Both flows hold toMap copies, so the emitted value does not change when the HashMap is later
     * mutated, and a new copy is only emitted when its content differs.
     */
    val expandedStatesFlow = MutableStateFlow(expandedStates.toMap())
    val itemStatesFlow = MutableStateFlow(itemStates.toMap())
    val remoteService: EventRepository = kodein.instance()
    /**
     * scanCall holds whether the last scans page failed and notifCall whether the last user events
     * page failed; null means no page has finished yet.
     */
    val statusFlow = MutableStateFlow<ScanCallError?>(null)
    @JvmField
    val noSelectionId = -1
    val titleLiveData = IndexedTransformFlow(patientMonitoringState, 23).asLiveData()
    val filterProvider = IndexedTransformFlow(patientMonitoringState, 21)
    val eventsLiveData: LiveData<List<Any>>

    init {
        val scans = remoteSource.publishedScans(accountId, userId)
        val status = statusFlow.asStateFlow()

        // Events written about or by the user, read straight from the local event table
        val localSource = remoteService.localSource
        val eventDao = localSource.eventDao
        // The user id is bound twice, at indexes 2 and 3, so that both the about_user_id and
        // by_user_id conditions match the same user.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM event where account_persistence_id = ? AND (about_user_id = ? OR by_user_id = ?)",
            3
        )
        query.bindLong(1, accountId.toLong())
        val userIdValue = userId.toLong()
        query.bindLong(2, userIdValue)
        query.bindLong(3, userIdValue)
        // Room re-runs the query and emits again whenever the user_info or event table changes.
        val rows = CoroutinesRoom.createFlow(
            eventDao.database,
            true,
            arrayOf("user_info", "event"),
            EventQueryCallable(eventDao, query, 2)
        )
        val userEvents = EntityMapFlow(rows, 10).flowOn(localSource.dispatcher)

        // Any change in these sources rebuilds the whole list
        eventsLiveData = combineAll(
            scans,
            expandedStatesFlow,
            status,
            userEvents,
            itemStatesFlow,
            filterProvider,
            refreshTrigger,
        ) { scanList, _, clinicalStatus, _, _, _, _ ->
            buildEventList(scanList, clinicalStatus?.scanCall, clinicalStatus?.notifCall)
        }.distinctUntilChanged().debounce(::eventListDebounce).asLiveData()

        // reset() runs after eventsLiveData is assigned, and the two launches start only after
        // that.
        reset()
        viewModelScope.launch { publishTitle() }
        viewModelScope.launch { refreshEvents() }
    }

    /**
     * Property initializers run in declaration order, so this one runs after the init block.
     */
    val stateLiveData = IndexedTransformFlow(patientMonitoringState, 22).asLiveData()

    // Loads the user's event pages until the last page is reached or a page fails
    internal suspend fun refreshEvents() {
        // Loading stops once a null token marks the last page or notifCall becomes true.
        while (!noMorePages && statusFlow.value?.notifCall != true) {
            // Returns without changing any flag when fetchRecords gives null or the result is
            // Maintenance, so the loop simply calls it again.
            loadInitialPage()
        }
    }

    internal suspend fun loadInitialPage() {
        val auth = fetchRecords() ?: return
        val (status, nextToken) = remoteService.loadUserEventsPage(userId, nextPageToken, auth)//to refresh events from server

        when (status) {
            CancelResult.Success -> {
                nextPageToken = nextToken
                // A null token marks the last page; it also stops refreshEvents.
                this.noMorePages = nextToken == null
                emitEventsFailed(false)
            }
            CancelResult.Maintenance -> startDownload()
            CancelResult.Logout -> {
                startUpload()
                postEvent(SessionExpired)
                // Setting notifCall to true ends the refreshEvents loop and replaces the first
                // scan's LoadMoreItem.
                emitEventsFailed(true)
            }
            else -> {
                postEvent(ShowLoadingError)
                emitEventsFailed(true)
            }
        }
    }

    internal suspend fun loadNextScansPage() {
        val auth = fetchRecords() ?: return
        val (status, nextToken) = remoteSource.fetchPreviousScans(userId, pendingToken, auth)

        when (status) {
            CancelResult.Success -> {
                pendingToken = nextToken
                val noMore = nextToken == null
                hasNoData = noMore
                // Emitting the new flag rebuilds the list so LoadingProgress can give way to
                // EmptyItem or nothing.
                viewModelScope.launch { refreshTrigger.emit(noMore) }
                emitScansFailed(false)
            }
            CancelResult.Maintenance -> startDownload()
            CancelResult.Logout -> {
                startUpload()
                postEvent(SessionExpired)
                emitScansFailed(true)
            }
            else -> {
                postEvent(ShowLoadingError)
                emitScansFailed(true)
            }
        }
    }

    internal suspend fun publishTitle() {
        // Suspends until dataObserver yields its first value.
        val patientMonitoring = dataObserver.first()

        if (patientMonitoring != null && patientMonitoring.schedule != null &&
            !patientMonitoring.isPaused && !patientMonitoring.isFinished && !patientMonitoring.isArchived &&
            (!patientMonitoring.isOverdue || patientMonitoring.isReminderDue)
        ) {
            // titleLiveData has a value only while it is observed, so a null value falls back to
            // an empty string.
            postEvent(ShowScanReminder(titleLiveData.value as String? ?: ""))
        }
    }

    // Returns true when the scans were refreshed successfully
    private suspend fun refreshAll(): Boolean {
        val auth = fetchRecords() ?: return false
        var scansRefreshed = false

        // Only this first request decides the return value and so whether loadEventsSuspend goes
        // on to load a scans page.
        when (patientRepository.refreshScans(auth, userId)) {
            CancelResult.Success -> {
                postEvent(ListReset)
                scansRefreshed = true
            }
            CancelResult.Maintenance -> startDownload()
            CancelResult.Logout -> {
                startUpload()
                // Logout here posts ShowRefreshError, whereas the two requests below post
                // SessionExpired.
                postEvent(ShowRefreshError)
            }
            else -> postEvent(ShowRefreshError)
        }

        when (patientRepository.refreshMonitoring(auth, userId)) {
            CancelResult.Maintenance -> startDownload()
            CancelResult.Logout -> {
                startUpload()
                postEvent(SessionExpired)
            }
            else -> {}
        }

        // The cast throws ClassCastException unless patientRepository is a PatientRepositoryImpl.
        val repository = patientRepository as PatientRepositoryImpl
        val persistenceId = auth.persistenceId
        when (repository.requestRunner.execute(persistenceId, RefreshPatientBlock(repository, userId, null))) {
            CancelResult.Maintenance -> startDownload()
            CancelResult.Logout -> {
                startUpload()
                postEvent(SessionExpired)
            }
            else -> {}
        }

        return scansRefreshed
    }

    suspend fun buildEventList(
        list: List<PreviousScanV2>,
        error: Boolean?,
        cursor: Boolean?,
    ): List<Any> {
        val events = ArrayList<Any>()
        // Only the first scan item receives the events paging state
        var isFirst = true

        // When fetchRecords gives null, no scans are added and only the status item below can
        // appear.
        val auth = fetchRecords()
        if (auth != null) {
            events.addAll(list.map { scan ->
                val defaultCode = if (scan.state?.isActive == true) "o-c-f-in" else "c-c-f"
                val entries = scan.feedback.entries
                var code = defaultCode
                var value: String? = null
                val openValue = entries.firstOrNull { it.key == "o-c-f-in" }?.value
                if (openValue != null) {
                    code = "o-c-f-in"
                    value = openValue
                } else {
                    val closedValue = entries.firstOrNull { it.key == "c-c-f" }?.value
                    if (closedValue != null) {
                        code = "c-c-f"
                        value = closedValue
                    }
                }

                val user = auth.kind
                // A scan seen for the first time is expanded only if no other scan is
                val expanded = expandedStates[scan.id] ?: run {
                    val otherExpanded = expandedStates.any { (key, isExpanded) ->
                        key != noSelectionId && isExpanded
                    }
                    val expand = !otherExpanded
                    expandedStates[scan.id] = expand
                    if (expand && itemStates[scan.id] == null) {
                        // Suspends the mapping until every event page of the newly expanded scan
                        // has loaded or failed.
                        updateItemState(scan.id)
                    }
                    expand
                }

                // cursor is notifCall. A non-null value goes only to the first scan, so only that
                // scan gets a LoadMoreItem.
                val scanProgress = cursor?.takeIf { isFirst }?.also { isFirst = false }

                ScanInfo(
                    scan.date,
                    scan.alignerIndex,
                    scan.alignerChangeInstruction,
                    scan.status,
                    value,
                    code,
                    scan.id,
                    user,
                    expanded,
                    buildItems(scan.id, scanProgress),
                )
            })
        }

        when {
            // When scans failed, ErrorPlaceholder replaces an empty list; otherwise
            // LoadingErrorFalse is appended after the scans. LoadingProgress is appended while more scan
            // pages may remain, and EmptyItem is added only when no page remains and the
            // list is empty.
            error == true -> {
                when {
                    events.isEmpty() -> {
                        events.add(ErrorPlaceholder)
                    }
                    else -> {
                        events.add(LoadingErrorFalse())
                    }
                }
            }
            hasNoData == false -> {
                events.add(LoadingProgress())
            }
            hasNoData == true && events.isEmpty() -> {
                events.add(EmptyItem())
            }
        }

        return events.toList()
    }

    private suspend fun emitEventsFailed(failed: Boolean) {
        val status = statusFlow.value
        statusFlow.emit(
            if (status != null) ScanCallError(status.scanCall, failed)
            else ScanCallError(null, failed)
        )
    }

    private suspend fun emitScansFailed(failed: Boolean) {
        val status = statusFlow.value
        statusFlow.emit(
            if (status != null) ScanCallError(failed, status.notifCall)
            else ScanCallError(failed, null)
        )
    }

    // Loads the events of one scan page by page until there is no next page or a page fails
    @JvmName("updateItemState")
    internal suspend fun updateItemState(eventID: Int) {
        val auth = fetchRecords() ?: return
        // Starts from the stored cursor, which is null for a scan with no state yet, so paging
        // begins at its first page.
        var result = remoteService.loadScanEventsPage(eventID, itemStates[eventID]?.cursor, auth)
        while (true) {
            val (status, nextToken) = result
            when (status) {
                CancelResult.Success -> {
                    // Each stored state is emitted as a new map copy, which rebuilds the list
                    // after every page.
                    itemStates[eventID] = ClinicalStatus(false, nextToken)
                    itemStatesFlow.emit(itemStates.toMap())
                }
                // Maintenance leaves the state untouched. The loop then stops if the stored cursor
                // is null, or asks again with the same cursor.
                CancelResult.Maintenance -> startDownload()
                CancelResult.Logout -> {
                    itemStates[eventID] = ClinicalStatus(true, null)
                    itemStatesFlow.emit(itemStates.toMap())
                    startUpload()
                    postEvent(SessionExpired)
                }
                else -> {
                    itemStates[eventID] = ClinicalStatus(true, null)
                    itemStatesFlow.emit(itemStates.toMap())
                }
            }
            if (itemStates[eventID]?.cursor == null) return
            if (itemStates[eventID]?.error == true) return
            result = remoteService.loadScanEventsPage(eventID, itemStates[eventID]?.cursor, auth)
        }
    }

    private suspend fun buildItems(eventID: Int, scanProgress: Boolean?): List<Event> {
        // Takes one snapshot of the scan's stored events, not a live subscription.
        val scanEvents = remoteService.observeScanEvents(accountId, eventID).first()
        val count = scanEvents.size
        val list = scanEvents.flatMapIndexed { index, event ->
            val eventItems = mutableListOf<Event>(event.toListItem())
            // Separators go only between events: three events give e1, S, e2, S, e3.
            if (index < count - 1) {
                eventItems.add(Separator)
            }
            eventItems
        }

        return when {
            // A failed load shows only the error item, even when some events are stored.
            itemStates[eventID]?.error == true -> listOf(EventErrorState(2))
            // A scan with no events and no load started shows ReloadState. After a load without
            // errors, an empty list is returned as is.
            list.isEmpty() && itemStates[eventID] == null -> listOf(ReloadState.INSTANCE)
            // notifCall false gives LoadMoreItem(true), and true gives LoadMoreItem(false).
            scanProgress != null -> listOf(*list.toTypedArray(), Separator, LoadMoreItem(!scanProgress))
            else -> list
        }
    }

    fun reset() {
        noMorePages = false
        nextPageToken = null
        hasNoData = false
        // Launched, so this emission runs after reset() returns.
        viewModelScope.launch { refreshTrigger.emit(false) }
        pendingToken = null
        // The maps are cleared without emitting to their flows; the next rebuild reads the emptied
        // maps, so scans are treated as unseen again.
        itemStates.clear()
        expandedStates.clear()
        loadEventsSuspend()
        postEvent(ListReset)
    }

    private fun loadEventsSuspend() {
        viewModelScope.launch {
            // Scans paging starts only after refreshAll reports that the scans were refreshed
            // successfully.
            if (refreshAll()) {
                loadNextScansPage()
            }
        }
    }

    /**
     * Static forwarders take the view model as an explicit argument, so Java callers can invoke
     * the suspend members.
     */
    companion object {
        /** The forms the decompiled continuations (Java) resume these steps in. */
        @JvmStatic
        suspend fun buildEventList(viewModel: PatientInfoViewModel, list: List<PreviousScanV2>, error: Boolean?, cursor: Boolean?) =
            viewModel.buildEventList(list, error, cursor)

        @JvmStatic
        suspend fun refreshEvents(viewModel: PatientInfoViewModel) = viewModel.refreshEvents()

        @JvmStatic
        suspend fun loadInitialPage(viewModel: PatientInfoViewModel) = viewModel.loadInitialPage()

        @JvmStatic
        suspend fun publishTitle(viewModel: PatientInfoViewModel) = viewModel.publishTitle()

        /** [refreshAll] in the form its decompiled continuation (Java) resumes it in. */
        @JvmStatic
        suspend fun refreshCounter(viewModel: PatientInfoViewModel) = viewModel.refreshAll()
    }
}
