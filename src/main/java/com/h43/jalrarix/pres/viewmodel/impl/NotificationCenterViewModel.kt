/*
 * Keeps a paged, severity-filtered notification list for one account. fetchNotifications asks the
 * repository for a page using the stored cursor and the selected filters; on Success it keeps the
 * returned cursor and publishes whether that was the last page, while other results start a
 * download or upload, raise the refresh signal and post an event. selectFilter cancels running
 * work, swaps in a single severity, and reset clears the paging state before loading the first
 * page again. unreadCount recombines the event stream with filters, read states, refresh signal
 * and last-page flag whenever any of them changes.
 */
package com.h43.jalrarix.pres.viewmodel.impl

import app.action2.ActionHandler
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.events.PatientList
import app.events.Unlock
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scan4.Severity
import app.storage.CancelResult
import app.tooth.support.ToothViewActions
import app.ui.notifications.NotificationCenterTracking
import app.sync.DashboardSyncModule
import app.sync.EventSyncRepository
import app.util3.asLiveData
import app.viewmodel.buildNotificationStates
import app.viewmodel.removeNotifications

class NotificationCenterViewModel(
    app: Application,
    accountId: Int
) : ConnectedViewModel(app, accountId), ActionHandler {

    /**
     * Paging position sent with each fetch; reset puts it back to null so the next load starts
     * from the first page, and only a Success result replaces it.
     */
    var cursor: String? = null
    var isLastPage = false
    var isLoading = false

    val notificationRepository = instance<EventSyncRepository>()
    private val dashboardSyncModule = instance<DashboardSyncModule>()
    /** Where the centre's row actions are reported (TaskHandler: a patient opened, a notification marked reviewed). */
    @JvmField val settingsRepository = NotificationCenterTracking(instance<ToothViewActions>())
    /**
     * Starts with Severity.none (the All chip) selected. applyFilter toggles one entry, and selectFilter replaces
     * the whole list with a single severity.
     */
    val selectedFilters = MutableStateFlow(listOf(Severity.none))
    val refreshSignal = MutableStateFlow(false)
    val hasMoreState = MutableStateFlow(isLastPage)
    @JvmField
    val readStatuses = hashMapOf<Long, Boolean>()
    /**
     * Holds a snapshot copy of readStatuses, so later writes to the hash map are not seen here
     * until a new toMap() copy is emitted.
     */
    val readStates = MutableStateFlow(readStatuses.toMap())

    val notifications =
        dashboardSyncModule.observeDashboard(accountId).map {
            it.toNotificationItem()
        }.asLiveData { cacheRepository.recordException(it) }

    val filteredNotifications = selectedFilters.asLiveData { cacheRepository.recordException(it) }

    init {
        viewModelScope.launch {
            fetchNotifications(match = false)
        }
        viewModelScope.launch {
            readStates.emit(readStatuses.toMap())
        }
    }

    /**
     * combine emits only after every source has emitted once, then again on any change; each
     * filter change runs removeNotifications before it reaches the combiner.
     */
    val unreadCount = combine(
        notificationRepository.observeEventsByAccount(accountId),
        selectedFilters.onEach { removeNotifications(it) },
        readStates,
        refreshSignal,
        hasMoreState
    ) { notifications, severityFilters, readStatuses, refresh, hasMore ->
        buildNotificationStates(notifications, severityFilters, readStatuses)
    }
        .distinctUntilChanged { old, new -> old == new }
        .asLiveData { cacheRepository.recordException(it) }

    private fun applyFilter(severity: Severity) {
        viewModelScope.launch {
            val filters = selectedFilters.value
            // Toggles one severity: with [none], applying X gives [none, X], and applying X again
            // gives [none].
            selectedFilters.emit(if (severity in filters) filters - severity else filters + severity)
        }
    }

    fun selectFilter(severity: Severity) {
        // Stop any running load before switching the filter
        viewModelScope.coroutineContext.cancelChildren()
        viewModelScope.launch {
            selectedFilters.emit(listOf(severity))
            reset()
        }
    }

    fun isFilterActive(severity: Severity): Boolean {
        // With [none, X] this returns false for X because the All entry is present; with [X] it
        // returns true.
        return selectedFilters.value.contains(severity) && !selectedFilters.value.contains(Severity.none)
    }

    internal suspend fun fetchNotifications(match: Boolean) {

        val patient = fetchRecords() ?: return

        isLoading = true

        // The pair holds the result and the next cursor; the local cursor shadows the field, hence
        // this.cursor below.
        val (result, cursor) = notificationRepository.submitEvents(
            patient,
            this.cursor,
            selectedFilters.value,
            match
        )

        when (result) {

            CancelResult.Success -> {
                this.cursor = cursor
                // No cursor returned means the last page has been loaded
                val lastPage = cursor == null
                isLastPage = lastPage
                viewModelScope.launch { hasMoreState.emit(lastPage) }
                refreshSignal.emit(false)
            }

            CancelResult.Maintenance -> {
                startDownload()
            }

            CancelResult.Logout -> {
                startUpload()
                refreshSignal.emit(true)
                postEvent(PatientList.INSTANCE)
            }

            else -> {
                // Only a matching fetch that fails wipes the account's stored events, run on the
                // store's own dispatcher.
                if (match) {
                    val eventStore = notificationRepository.eventStore
                    withContext(eventStore.dispatcher) {
                        eventStore.deleteAll(accountId)
                    }
                }
                refreshSignal.emit(true)
                postEvent(Unlock.INSTANCE)
            }
        }

        // Reached after whichever branch ran, as long as it returned normally.
        isLoading = false
    }

    internal suspend fun reset() {
        isLoading = false
        this@NotificationCenterViewModel.cursor = null
        refreshSignal.emit(false)
        isLastPage = false
        viewModelScope.launch { hasMoreState.emit(false) }
        // The load runs in its own coroutine, so reset returns before the first page arrives.
        viewModelScope.launch { fetchNotifications(match = false) }
    }

    companion object {
        /** The forms the decompiled continuations (Java) resume [reset] and [fetchNotifications] in. */
        @JvmStatic
        suspend fun reset(viewModel: NotificationCenterViewModel) = viewModel.reset()

        /**
         * JvmStatic exposes these as static methods so Java code can call the suspend members
         * through the companion.
         */
        @JvmStatic
        suspend fun fetchNotifications(viewModel: NotificationCenterViewModel, match: Boolean) = viewModel.fetchNotifications(match)
    }
}
