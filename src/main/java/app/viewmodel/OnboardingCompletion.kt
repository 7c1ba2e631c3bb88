package app.viewmodel

import app.sync.AccountFieldAccessor

/** Posted once the onboarding is over (its last card passed, or the rest skipped): the screen closes onto the home. */
object OnboardingCompleted

/**
 * The onboarding is over: the patient's row keeps it as shown (AccountFieldAccessor.CLEAR_LINKED,
 * the flag the home's router reads), so it does not open again; then the screen is told.
 */
internal suspend fun OnboardingViewModel.completeOnboarding() {
    remoteSource.updateRecord(params, AccountFieldAccessor.CLEAR_LINKED)
    postEvent(OnboardingCompleted)
}
