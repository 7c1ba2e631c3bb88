package app.status

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.data.flow.RetryFlow
import app.di.CallPhone
import app.di.SimpleState
import app.model.PatientIdentity
import app.storage.SlotResult
import app.sync.AccountSyncManager
import app.viewmodel2.MonitoringViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Date
import app.appointment.model.AppointmentSlot
import app.appointment.model.AppointmentSlots
import app.di.BookingNoBalanceState
import app.di.BookingSlotUnavailableState
import app.storage.BookingResult
import items.BookingItem
import items.DayItem
import items.HeaderItem
import kotlinx.coroutines.flow.map

/**
 * SyncViewModel attempts to perform a sync operation (i.e., try to schedule an appt)
 *
 */
class SyncViewModel(
    application: Application,
    params: PatientIdentity,
    private val retryEnabled: Boolean
) : MonitoringViewModel(application, params), ActionHandler {

    /**
     * Holds the network-derived state used only when the slot state maps to no load state.
     */
    private val networkFlag = MutableStateFlow(false)
    private val syncingFlag = MutableStateFlow(false)
    private var lastSyncTime: Date? = null

    val stateCollector = sharedState.asLoadFlow { listOf<BookingItem>(HeaderItem(it.practice?.name.orEmpty())) }

    val combinedState =
        combine(
            syncingFlag,
            networkFlag,
            (remoteSource as AccountSyncManager).patientSlotSync(params)
        ) { syncingFlag, networkFlag, slotState ->
            if (syncingFlag) {
                // While a sync is marked as running, Syncing overrides both the slot state and the
                // network flag.
                SimpleState.loading
            } else {
                // Slot state takes precedence; the network flag is consulted only when the slot
                // state yields null.
                slotState.asLoadState() ?: networkFlag.asLoadState()
            }
        }

    val retryFlow = RetryFlow(sharedState) {
        !it.practice?.phone.isNullOrBlank()
    }

    /** The stored free slots, a day row each (the booking list below the practice's title). */
    @Suppress("UNCHECKED_CAST")
    val slotItems = (remoteSource as AccountSyncManager).patientSlotSync(params)
        .map { days -> (days as List<AppointmentSlots>).map<AppointmentSlots, BookingItem> { DayItem(it) } }

    init {
        viewModelScope.launch {
            val phone = fetchToken()
            // A missing or blank practice phone starts a sync; any non-blank phone loads the
            // slots instead.
            if (phone == null) {
                startSync()
            } else {
                startSync2()
            }
        }
    }

    fun startSync2() {
        viewModelScope.launch {
            syncData()
        }
    }

    /**
     * Books [slot] (the book button), then loads the slots again, which drops the booked one; a
     * slot taken meanwhile or a missing balance opens its dialog (call button with a practice phone).
     */
    fun bookSlot(slot: AppointmentSlot) {
        viewModelScope.launch {
            postEvent(SimpleState.loading)
            val hasPhone = fetchToken() != null
            when ((remoteSource as AccountSyncManager).bookAppointment(params, slot, retryEnabled)) {
                BookingResult.Success -> postEvent(SimpleState.success)
                BookingResult.AlreadyBooked -> postEvent(BookingSlotUnavailableState(hasPhone))
                BookingResult.CantBookNoMoney -> postEvent(BookingNoBalanceState(hasPhone))
                BookingResult.Failure -> postEvent(SimpleState.cancelled)
            }
            syncData()
        }
    }

    /** The call buttons: the screen dials the practice's phone ([CallPhone]); without one nothing happens. */
    fun callPractice() {
        viewModelScope.launch {
            fetchToken()?.let { postEvent(CallPhone(it)) }
        }
    }

    fun launchLoad(): Job = viewModelScope.launch { }

    private suspend fun fetchToken(): String? {
        // Whitespace-only phone values are treated the same as no phone.
        return fetchRecord()?.practice?.phone?.takeIf { it.isNotBlank() }
    }

    internal suspend fun syncData() {
        try {
            postEvent(SimpleState.idle)
            lastSyncTime = Date()
            // lastSyncTime is assigned on the line above, so the non-null assertion cannot fail
            // here.
            val result = (remoteSource as AccountSyncManager).fetchSlots(params, retryEnabled, lastSyncTime!!, 7, true)
            // Both success results, including one with no new slot, skip the reload; any other
            // result calls launchLoad.
            if (result == SlotResult.Success || result == SlotResult.SuccessNoNewSlot) {
                // success
            } else {
                launchLoad()
            }
        } catch (ce: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic Exception handler
            // below.
            throw ce
        } catch (e: Exception) {
            cacheRepository.recordException(e)
            launchLoad()
        } finally {
            syncingFlag.value = true
            postEvent(SimpleState.failure)
        }
    }
}
