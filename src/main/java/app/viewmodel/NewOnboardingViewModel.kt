/*
 * Drives a short onboarding sequence of screens whose position and chosen reminder hour live in
 * the SavedStateHandle under "screen" and "notification". Selecting a screen writes the key, and
 * the combined flows turn it into screen content and navigation. Moving past the last screen
 * schedules the reminder, saves its time in shared preferences and reports it to the tracker. At
 * start it posts OnboardingStarted and checks the stored document once.
 */
package app.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.filterNotNull
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.viewmodel2.MonitoringViewModel
import app.domain.user.ConfigProvider
import app.events.Introduction
import app.events.NavigationTarget
import app.events.Notification2
import app.events.OnboardingStarted
import app.events.Profile
import app.flows.FlowOperator
import app.model.GuardianAccount
import app.model.PatientAccount
import app.model.PatientIdentity
import app.navigation.NavigationFlow
import app.analytics2.AnalyticsTracker
import app.settings2.DeviceSettings
import app.storage.CancelResult
import app.storage.StorageConfig
import app.sync.AccountSyncManager
import app.sync.CombinedFlow
import app.sync.RegulatoryDocumentRepository
import app.transforms.FlowCombiner
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.github.salomonbrys.kodein.instance
import java.util.concurrent.CancellationException

class NewOnboardingViewModel(
    application: Application,
    identity: PatientIdentity,
    @JvmField val savedStateHandle: SavedStateHandle,
) : MonitoringViewModel(application, identity), ActionHandler {
    /**
     * This is a fixed true value, so the notification screen is always part of the sequence.
     */
    private val notificationsEnabled: Boolean = true
    private val sessionRepository: RegulatoryDocumentRepository = kodein.instance()
    private val preferences: ConfigProvider = kodein.instance()
    private val reminderScheduler: AnalyticsTracker = kodein.instance()
    private val storageConfig: StorageConfig = kodein.instance()

    /**
     * Starts as null, and screenContent drops nulls, so nothing reaches the UI until selectScreen
     * stores a target.
     */
    val screenState = savedStateHandle.getStateFlow<NavigationTarget?>("screen", null)
    private val documents = BaseViewModel.toTimedSharedFlow(this, FlowOperator(sessionRepository.observeStatus(accountId), 18))
    /**
     * Pairs the current screen with the latest document status, then removes null results of the
     * combine step.
     */
    val screenContent = CombinedFlow(screenState.filterNotNull(), documents, CombineTransform(3, 1, null), 1).filterNotNull()
    val navigationState = BaseViewModel.toTimedSharedFlow(this, NavigationFlow(screenContent, 12, this).onStart(StartAction(2, null)))
    val loading = MutableStateFlow(true)
    val loadingContent = CombinedFlow(loading.asStateFlow(), documents, LoadingTransform(3, 0, null), 1)
    /**
     * This list is built once here; moveBy calls buildScreens again rather than reading it.
     */
    val screens = buildScreens()
    /**
     * Pairs the saved reminder hour with the account state; scheduleReminder reads its first
     * value.
     */
    val reminderHours = BaseViewModel.toTimedSharedFlow(
        this,
        CombinedFlow(savedStateHandle.getStateFlow<Int?>("notification", null), accountState, FlowCombiner(3, 9, null), 1),
    )
    val uiState = flow(UiStateProducer(CombinedFlow(documents, loading, LoadingTransform(3, 1, null), 1), null))

    init {
        // Runs asynchronously in viewModelScope, so the OnboardingStarted event below is posted
        // before the document check finishes.
        viewModelScope.launch { observeLogout() }
        postEvent(OnboardingStarted)
    }

    internal suspend fun observeLogout() {
        // The identity check matches only the CancelResult.Logout object; any other result does
        // nothing.
        if (sessionRepository.loadDocument(accountId) === CancelResult.Logout) {
            startUpload()
        }
    }

    private suspend fun scheduleReminder() {
        val loadAccount = fetchRecords()
        // Other account types skip the reminder entirely.
        if (loadAccount is PatientAccount || loadAccount is GuardianAccount) {
            try {
                // Suspends until the flow emits; a value that is not an Int fails the cast and
                // lands in the generic catch below.
                val notificationTime = reminderHours.first() as Int
                (remoteSource as AccountSyncManager).scheduleReminder(params, notificationTime)
                // Reminder time is stored in milliseconds.
                val edit = (preferences as DeviceSettings).preferences.sharedPreferences.edit()
                // The hour is widened to Long before multiplying: hour 8 gives 8 * 3600000 =
                // 28800000.
                edit.putLong("reminderTime", notificationTime.toLong() * 3600000)
                edit.apply()
                reminderScheduler.trackNotificationTime(notificationTime)
            } catch (e: CancellationException) {
                // Rethrown so cancelling the coroutine still stops it instead of being logged as
                // an error.
                throw e
            } catch (e: Exception) {
                logger.log(e)
            }
        }
    }

    fun moveBy(offset: Int) {
        val screen = screenState.value
        if (screen != null) {
            // With screens [Introduction, Notification2, Profile] on Profile and offset 1, the
            // index is 3; a screen not in the list has index -1, so offset 1 gives 0, the first
            // screen.
            val index = buildScreens().indexOf(screen) + offset
            // Going past the end finishes onboarding by scheduling the reminder rather than
            // changing screen.
            if (index >= buildScreens().size) {
                viewModelScope.launch { scheduleReminder() }
            } else if (index >= 0) {
                selectScreen(buildScreens()[index])
            }
        }
    }

    fun buildScreens(): List<NavigationTarget> = buildList {
        add(Introduction.INSTANCE)
        if (notificationsEnabled) {
            add(Notification2.INSTANCE)
        }
        add(Profile.INSTANCE)
    }

    /**
     * True when the app may post notifications; read again each time the permission screen starts
     * observing, so a permission granted meanwhile hides its button.
     */
    val permissionState: LiveData<Boolean> = liveData {
        emit(NotificationManagerCompat.from(application).areNotificationsEnabled())
    }

    /** The hour picked on the reminder screen; reminders go out on the hour, so minute is not kept. */
    fun setReminderTime(hourOfDay: Int, minute: Int) {
        // Writing this key updates the saved-state flow that reminderHours combines.
        savedStateHandle["notification"] = hourOfDay
    }

    fun selectScreen(it: NavigationTarget?) {
        logger.log("$it")
        // Storing the target updates screenState and through it screenContent and navigationState.
        savedStateHandle["screen"] = it
    }

    /**
     * Static forms that take the view model as a parameter and call the matching member functions.
     */
    companion object {
        /** The forms the decompiled continuations (Java) resume [observeLogout] and [scheduleReminder] in. */
        @JvmStatic
        suspend fun observeLogout(viewModel: NewOnboardingViewModel) = viewModel.observeLogout()

        @JvmStatic
        suspend fun scheduleReminder(viewModel: NewOnboardingViewModel) = viewModel.scheduleReminder()
    }
}
