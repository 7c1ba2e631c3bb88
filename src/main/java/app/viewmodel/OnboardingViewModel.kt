/*
 * Runs a three-screen onboarding flow and schedules a daily reminder once the user moves past the
 * last screen. The init block shows the welcome screen and launches refreshSession. refreshSession
 * checks the session documents and may post a break event or start an upload. Navigation keeps the
 * current screen in stepLiveData, and moveStep walks buildSteps by an offset. scheduleReminder
 * acts only for patient or guardian accounts and stores the chosen hour in shared preferences as
 * milliseconds.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contract.OnboardingContract
import app.domain.user.ConfigProvider
import app.model.GuardianAccount
import app.model.PatientAccount
import app.model.PatientIdentity
import app.storage.CancelResult
import app.storage.StorageConfig
import app.sync.RegulatoryDocumentRepository
import app.settings2.DeviceSettings
import app.analytics2.AnalyticsTracker
import app.tooth.support.ToothViewActions
import app.transform.Stepper
import app.events.ScreenProgress
import app.events.ScreenType
import app.events.Progress
import app.viewmodel2.MonitoringViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.github.salomonbrys.kodein.instance

class OnboardingViewModel(
    application: Application, params: PatientIdentity
) : MonitoringViewModel(application, params), OnboardingContract {

    /**
     * Always true, so buildSteps always includes the explain-notifications screen and the flow has
     * three screens.
     */
    private val skippable = true

    private val sessionRepository: RegulatoryDocumentRepository = kodein.instance()
    private val settingsPreferences: ConfigProvider = kodein.instance()
    private val reminderScheduler: AnalyticsTracker = kodein.instance()
    /** The tracker of the onboarding clicks (OnboardingClickListener). */
    val analytics: ToothViewActions = kodein.instance()
    internal val stepUseCase: StorageConfig = kodein.instance()
    private val stepper = Stepper(sharedState, 19)

    // ── Internal state ────────────────────────────────────────────────────────

    internal val stepLiveData = MutableLiveData<StepState>()
    /**
     * Default reminder hour, exposed to Java as a plain field.
     */
    @JvmField
    var reminderHour = 7

    /** Set once the user picks an hour other than the current one (ReminderHourChangeHandler). */
    var isModified = false
    var dismissed = false

    // ── Init ──────────────────────────────────────────────────────────────────

    init {
        // Runs first so stepLiveData holds a screen, and currentStep is non-null, before any
        // moveStep call.
        showStep(ScreenType.ONBOARDING_WELCOME)
        postEvent(ReportOnboardingIgnore)
        viewModelScope.launch { refreshSession() }
    }

    internal suspend fun refreshSession() {
        // Only Success and Logout trigger follow-up work; every other result is ignored.
        when (sessionRepository.loadDocument(accountId)) {
            CancelResult.Success -> {
                // Takes one emission of the unsigned documents and posts the break event when that
                // list is not empty.
                val agreements = sessionRepository.observeUnsignedDocuments(accountId).first()
                if (agreements.any()) postEvent(ReportOnboardingBreak)
            }

            CancelResult.Logout -> {
                startUpload()
            }

            else -> Unit
        }
    }

    // ── Navigation ────────────────────────────────────────────────────────────

    val currentStep: ScreenType?
        get() = (stepLiveData.value?.content as ScreenProgress?)?.screen

    /**
     * Rebuilt on every access; showStep reads it twice for one update.
     */
    val buildSteps: List<ScreenType>
        get() {
            val steps = mutableListOf(ScreenType.ONBOARDING_WELCOME)
            if (skippable) steps += ScreenType.ONBOARDING_EXPLAIN_NOTIFICATIONS
            steps += ScreenType.ONBOARDING_SHOW_NOTIFICATIONS
            return steps
        }

    /**
     * Progress carries the screen's index and the last index, e.g.
     * ONBOARDING_EXPLAIN_NOTIFICATIONS gives Progress(1, 2); a screen not in the list gives index
     * -1.
     */
    fun showStep(step: ScreenType) {
        stepLiveData.value = StepState(
            ScreenProgress(
                screen = step,
                progress = Progress(
                    buildSteps.indexOf(step),
                    buildSteps.size - 1,
                ),
            )
        )
    }

    /**
     * Offsets run past either end. From ONBOARDING_SHOW_NOTIFICATIONS (index 2), +1 gives 3, which
     * reaches the size of 3 and finishes onboarding. From the welcome screen, -1 gives -1 and
     * nothing happens.
     */
    fun moveStep(offset: Int) {
        val current = currentStep ?: return                    // nothing to do if we have no current step

        val index = (buildSteps.indexOf(current) + offset)

        // we are on the last card → treat as “done”
        if (index >= buildSteps.size) {
            // The reminder is scheduled before completeOnboarding runs; its ordinary failures are
            // caught inside, so completion still follows.
            viewModelScope.launch { scheduleReminder(); completeOnboarding() }
        } else if (index >= 0) {

            showStep(buildSteps[index])
        }
    }

    internal suspend fun scheduleReminder() {
        // Returns silently with no account or with an account of any other kind.
        val account = fetchRecords() ?: return
        if (account !is PatientAccount && account !is GuardianAccount) return

        try {
            remoteSource.scheduleReminder(params, reminderHour)

            // The cast requires the settings to be DeviceSettings; a failed cast lands in the
            // generic catch below.
            val editor = (settingsPreferences as DeviceSettings).preferences.sharedPreferences.edit()
            // hours to milliseconds
            editor.putLong("reminderTime", reminderHour * 3600000L)
            // apply() writes in the background; for the default 7 the stored value is 25,200,000
            // ms.
            editor.apply()
            reminderScheduler.trackNotificationTime(reminderHour)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating and is not logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            // Other failures are recorded and swallowed, so the caller carries on.
            cacheRepository.recordException(e)
        }
    }

    companion object {
        /** The forms the decompiled continuations (Java) resume [scheduleReminder] and [refreshSession] in. */
        @JvmStatic
        suspend fun scheduleReminder(viewModel: OnboardingViewModel) = viewModel.scheduleReminder()

        @JvmStatic
        suspend fun refreshSession(viewModel: OnboardingViewModel) = viewModel.refreshSession()
    }
}
