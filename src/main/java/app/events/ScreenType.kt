package app.events

/** The cards of the onboarding flow, in the order OnboardingViewModel.buildSteps lists them. */
enum class ScreenType {
    ONBOARDING_WELCOME,
    ONBOARDING_EXPLAIN_NOTIFICATIONS,
    ONBOARDING_SHOW_NOTIFICATIONS,
}
