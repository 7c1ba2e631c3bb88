package com.h43.jalrarix.pres.viewmodel.impl

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.action2.ActionHandler

import app.domain.user.RequestException
import app.domain.user.ResponseException

import app.events.BeforeAfterEvent
import app.events.GenericErrorMessage
import app.events.NetworkErrorMessage
import app.events.RequestErrorMessage
import app.events.ShareClickEvent

import app.model.PatientIdentity

import app.sync.InsightCoordinator

import app.sync.BeforeAfterRepository

import app.util.LoadRequest

import app.viewmodel2.MonitoringViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import java.io.IOException

class BeforeAfterViewModel(application: Application, patient: PatientIdentity) : MonitoringViewModel(application, patient), ActionHandler {

    internal val repository: BeforeAfterRepository = kodein.Instance(BeforeAfterRepositoryRef(), null)
    private val achievementStore: InsightCoordinator = kodein.Instance(BeforeAfterAchievementStoreRef(), null)
    private val action = ShareClickEvent
    /**
     * Holds the last error message, or null until a load fails.
     */
    internal val loadingState = MutableStateFlow<Any?>(null)
    val loadingStateFlow = loadingState.asStateFlow()
    private val filters = MutableStateFlow(false)

    private val showDate = MutableStateFlow(false)

    /**
     * Emits a list of the two flags, for example [false, false], paired with the current error
     * message.
     */
    val displayState = combine(filters, showDate) { values -> values.toList() }
        .combine(loadingStateFlow) { flags, error -> flags to error }

    /**
     * With no replay and no buffer, events emitted while nobody collects are dropped, and emit
     * waits for active collectors.
     */
    private val viewItemFlow = MutableSharedFlow<BeforeAfterEvent>()
    val events = viewItemFlow.asSharedFlow()
    /**
     * Unlocks are shown until this is switched off.
     */
    private val showUnlocks = MutableStateFlow(true)
    val showUnlocksFlow = showUnlocks.asStateFlow()

    /**
     * Reloads on every non-null refresh trigger; transformLatest cancels a load still running when
     * a newer trigger arrives.
     */
    val comparison = toTimedSharedFlow(
        this,
        refreshTrigger.filterNotNull().transformLatest {
            // Failures become a Result, so one failed load does not end the flow.
            emit(runCatching { repository.loadComparison(patient) })
        }.map { handleErrors(it) }
    )

    /**
     * Same reload and cancel rules as comparison, for achievements.
     */
    val achievements = toTimedSharedFlow(
        this,
        refreshTrigger.filterNotNull().transformLatest {
            emit(runCatching { achievementStore.loadAchievements(patient) })
        }.map { handleErrors(it) }
    )

    // Publishes a matching error message and drops the value when loading failed
    private fun <T> handleErrors(result: Result<T>): T? = result.getOrElse { error ->
        val message = when (error) {
            is IOException -> NetworkErrorMessage
            is RequestException -> RequestErrorMessage
            is ResponseException -> GenericErrorMessage
            else -> GenericErrorMessage
        }
        // The error reaches the UI through loadingStateFlow and displayState.
        loadingState.value = message
        // Subscribers receive null in place of the failed value.
        null
    }

    private suspend fun sendEvent(event: BeforeAfterEvent) {
        event.toString()
        viewItemFlow.emit(event)
    }

    fun share() {
        viewModelScope.launch {
            // Every call emits the same ShareClickEvent; collectors see one event per call.
            sendEvent(action)
        }
    }

    fun load(request: LoadRequest) {
        viewModelScope.launch {
            repository.load(request)
        }
    }

}
