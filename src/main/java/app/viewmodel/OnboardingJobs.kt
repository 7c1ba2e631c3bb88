package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job OnboardingClickListener starts in the view model's scope on "next": checks the session
 * again (OnboardingViewModel.refreshSession) before the step changes. [completion] is the
 * decompiled continuation slot, always null.
 */
class PendingRefreshCheck(
    private val viewModel: OnboardingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshSession()
}

/**
 * The job OnboardingClickListener starts on "skip": the remaining cards are left out and the
 * reminder is scheduled at the view model's current hour (OnboardingViewModel.scheduleReminder),
 * as when the last card is passed; then the onboarding is over. [completion] is the decompiled
 * continuation slot, always null.
 */
class PendingStateCollector(
    private val viewModel: OnboardingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.scheduleReminder()
        viewModel.completeOnboarding()
    }
}
