package app.viewmodel

/** Posted when the onboarding opens on its welcome card (OnboardingViewModel); the screen needs no action. */
object ReportOnboardingIgnore

/** Posted when the account still has regulatory documents to sign, so the onboarding gives way to them. */
object ReportOnboardingBreak
