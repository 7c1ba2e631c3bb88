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
import app.sync.load
import app.sync.loadAchievements
import app.sync.loadComparison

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

import app.events.BeforeAfter
import app.viewmodel.clearSelection
import app.viewmodel.saveImages
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.beforeafter.BeforeAfterViewEffect
import com.h43.jalrarix.ui.beforeafter.ShowBabFragment2ViewEffect
import com.h43.jalrarix.ui.beforeafter.ShowBabFragmentViewEffect
import com.h43.jalrarix.ui.beforeafter.ShowCurtainViewEffect
import com.h43.jalrarix.ui.beforeafter.ShowDoubleViewEffect
import com.h43.jalrarix.ui.beforeafter.ShowMorphingViewEffect
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

class BeforeAfterViewModel(application: Application, patient: PatientIdentity) : MonitoringViewModel(application, patient), ActionHandler {

    internal val repository: BeforeAfterRepository = kodein.Instance(BeforeAfterRepositoryRef(), null)
    internal val achievementStore: InsightCoordinator = kodein.Instance(BeforeAfterAchievementStoreRef(), null)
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
     * Starts a load of the comparison and achievements each time it gets a value; it holds Unit
     * from the start, so the screen loads once when it opens.
     */
    val refreshTrigger = MutableStateFlow<Unit?>(Unit)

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
            is app.domain.user.NetworkError -> NetworkErrorMessage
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


    /** The pictures of the comparison once loaded: the curtain and side by side pages show them. */
    val state: Flow<BeforeAfter> = comparison.filterNotNull()

    /** The morphing video of the patient, downloaded on each refresh; a failed download is reported like a failed comparison. */
    val videoSource: Flow<File> = refreshTrigger.filterNotNull().transformLatest {
        emit(runCatching { repository.getBeforeAfterFileFor(patient).getOrThrow() })
    }.map { handleErrors(it) }.filterNotNull()

    /** The message of a failed load, as a string resource for the screen's dialog. */
    val disclaimerMessage: Flow<Int> = loadingStateFlow.filterNotNull().map { message ->
        if (message == NetworkErrorMessage) R.string.connection_error_message else R.string.error_common
    }

    /** The pages of the screen: the curtain, the morphing video and the two pictures side by side. */
    enum class BabScreen { Curtain, Morphing, Double }

    /** The page the screen opens on. */
    val initialState: BabScreen = BabScreen.Curtain

    private val viewEffects = MutableSharedFlow<BeforeAfterViewEffect>(extraBufferCapacity = 2)

    /** What the screen does next: a page's disclaimer (the first time that page is asked for), then the page. */
    val viewEffect: SharedFlow<BeforeAfterViewEffect> = viewEffects.asSharedFlow()

    private var curtainDisclaimerShown = false
    private var morphingDisclaimerShown = false

    fun onShowCurtainClicked() {
        viewModelScope.launch {
            if (!curtainDisclaimerShown) {
                curtainDisclaimerShown = true
                viewEffects.emit(ShowCurtainViewEffect)
            }
            viewEffects.emit(ShowBabFragmentViewEffect)
        }
    }

    fun onShowMorphingClicked() {
        viewModelScope.launch {
            if (!morphingDisclaimerShown) {
                morphingDisclaimerShown = true
                viewEffects.emit(ShowMorphingViewEffect)
            }
            viewEffects.emit(ShowBabFragment2ViewEffect)
        }
    }

    fun onShowDoubleClicked() {
        viewModelScope.launch { viewEffects.emit(ShowDoubleViewEffect) }
    }

    /** The button of the curtain and side by side pages: the comparison is saved for sharing (saveImages posts Share). */
    fun onButtonClicked() {
        viewModelScope.launch { saveImages() }
    }

    /** Whether the pages' share button is on: off while saveImages runs, and [shareDelay] after a share. */
    val savingState = MutableStateFlow(true)

    /** How long the share button stays off after a share, in ms (the journal's video share waits as long). */
    internal val shareDelay = 2000L

    /** The patient of the screen, for saveImages. */
    internal val patient: PatientIdentity get() = params

    /** The close button of the morphing page. */
    fun close() {
        viewModelScope.launch { clearSelection() }
    }

    /** A click of a before/after page (share, save, before/after) goes out to the pages through [events]. */
    fun onEvent(event: BeforeAfterEvent) {
        viewModelScope.launch { sendEvent(event) }
    }

    /** The drawable of the picture the report button opens; null while the screen has none. */
    val importantImageId = MutableStateFlow<Int?>(null)

    /** Whether the screen offers its report button: only once it has a picture to open. */
    val isSinglePodium: Flow<Boolean?> = importantImageId.map { it != null }
}
