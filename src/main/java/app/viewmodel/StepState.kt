package app.viewmodel

/** What the onboarding screen shows now (OnboardingViewModel posts it; content is a ScreenProgress). */
class StepState(val content: Any?)
