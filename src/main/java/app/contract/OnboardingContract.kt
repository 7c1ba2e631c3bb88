package app.contract

/** What the onboarding view model offers its screen (OnboardingViewModel). */
interface OnboardingContract
