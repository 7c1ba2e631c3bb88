package app.events

/** Posted once when the onboarding flow opens (NewOnboardingViewModel); the screen needs no action. */
object OnboardingStarted
