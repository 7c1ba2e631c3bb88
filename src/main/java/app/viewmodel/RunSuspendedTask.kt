/*
 * Suspends until the onboarding view model's session refresh returns.
 */
package app.viewmodel

internal suspend fun RunSuspendedTask(vm: OnboardingViewModel) {
    vm.refreshSession()
}
