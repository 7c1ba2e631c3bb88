package app.status

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.data.flow.RetryFlow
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

    val stateCollector = sharedState.asLoadFlow { }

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

    }

    init {
        viewModelScope.launch {
            val phone = fetchToken()
            // A missing or blank practice phone starts a sync; any non-blank phone starts an
            // upload instead.
            if (phone == null) {
                startSync()
            } else {
                startUpload()
            }
        }
    }

    fun startSync2() {
        viewModelScope.launch {
            syncData()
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
