package com.h43.jalrarix.pres.viewmodel.impl

import analytics.AnalyticsEventTracker

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.action2.ActionHandler

import app.events.DashboardDestination
import app.events.Dismiss
import app.events.GoToScan
import app.scan4.Event

import app.storage.RequestSyncResult

import app.sync.EventSyncRepository

import app.util3.asLiveData
import app.viewmodel.notificationRows
import app.viewmodel.storedNotifications

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

import com.github.salomonbrys.kodein.instance

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdditionalScanCenterViewModel(application: Application, sessionId: Int) : ConnectedViewModel(application, sessionId), ActionHandler {

    internal val repository: EventSyncRepository =
            kodein.Instance(AdditionalScanCenterRepositoryRef(), null)

    /** Where the scan center's clicks are tracked (the patient card opened from a row). */
    @JvmField
    val tracker: AnalyticsEventTracker = kodein.instance()

    @JvmField
    internal val filters = HashMap<String, String?>()
    /**
     * toMap copies the map, so later writes to filters do not reach this flow.
     */
    internal val filterFlow = MutableStateFlow(filters.toMap())
    private var isProcessing = false
    private var codeMissing = false
    internal val codeMissingFlow = MutableStateFlow(codeMissing)

    private var selectedCode: String? = null
    /**
     * Emits the account's events as the list's rows (ScanCenterStateHandler takes a list), again on
     * each filter snapshot and missing-code flag; equal lists are dropped. A failure of the stream runs reload.
     */
    val state = combine(repository.observeEventsByAccount(sessionId), filterFlow, codeMissingFlow) { events, filterValues, missing ->
            notificationRows(storedNotifications(events))
        }.distinctUntilChanged { old, new -> old == new }
        .asLiveData { reload() }

    init {
        viewModelScope.launch {
            processScanCenter()
        }
    }


    internal suspend fun processScanCenter() {
        // Without records nothing is requested and isProcessing stays untouched.
        val patient = fetchRecords() ?: return
        isProcessing = true
        // A null selectedCode is sent on the first pass and after every reset.
        val (status, code) = repository.requestSync(patient, selectedCode)
        when (status) {
            RequestSyncResult.MissingSerial -> {
                selectedCode = code
                // The code counts as missing only when the repository returned none.
                val missing = code == null
                codeMissing = missing
                // The flag is emitted in a separate coroutine, so this branch does not wait for
                // it.
                viewModelScope.launch {
                    codeMissingFlow.emit(missing)
                }

            }
            RequestSyncResult.AlreadyUploaded -> startUpload()
            RequestSyncResult.Synced -> {
                // The download is started before the screen is dismissed.
                startDownload()
                postEvent(Dismiss.INSTANCE)
            }
            else -> postEvent(DashboardDestination.instance)
        }
        isProcessing = false
    }

    /**
     * Clears the selected code, deletes this session's local event, then requests a sync again
     * from a clean state.
     */
    internal suspend fun resetState() {
        isProcessing = false
        codeMissing = false
        viewModelScope.launch {
            codeMissingFlow.emit(false)
        }

        selectedCode = null
        val localRepository = repository.localRepository
        // The deletion completes on the repository's dispatcher before the new request is
        // launched.
        withContext(localRepository.dispatcher) {
            localRepository.deleteEvent(accountId)
        }
        viewModelScope.launch {
            processScanCenter()
        }

    }

    fun reload() {
        viewModelScope.launch {
            // Runs in its own coroutine, so reload returns before the reset finishes.
            resetState()
        }
    }

    /**
     * No page is left to request: the last request returned no code to go on from
     * (EndlessScrollListener, PostedTask).
     */
    val endReached: Boolean get() = codeMissing

    /** A page request is running (EndlessScrollListener). */
    val isLoading: Boolean get() = isProcessing

    /**
     * The next page of the scan center, requested with the code the last page returned
     * (EndlessScrollListener, once the list is scrolled to its end; PostedTask).
     */
    fun loadNextPage() {
        viewModelScope.launch { processScanCenter() }
    }

    /**
     * A row with a scan was opened (CallbackAdapter kind 10): the screen opens that scan's doctor
     * detail for the event's patient (GoToScan).
     */
    fun openScan(eventId: Int) {
        viewModelScope.launch {
            val event = (repository.observeEventsByAccount(accountId).first() as? List<*>).orEmpty().filterIsInstance<Event>().firstOrNull { it.id == eventId }
            val scanId = event?.scanId ?: return@launch
            postEvent(GoToScan(scanId, eventId, event.aboutUser.position))
        }
    }

    companion object {
        /** The forms the decompiled continuations (Java) resume [processScanCenter] and [resetState] in. */
        @JvmStatic
        suspend fun processScanCenter(viewModel: AdditionalScanCenterViewModel) = viewModel.processScanCenter()

        @JvmStatic
        suspend fun resetState(viewModel: AdditionalScanCenterViewModel) = viewModel.resetState()
    }
}
