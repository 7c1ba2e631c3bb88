package model

import app.events.ScreenType

/** The welcome card of the onboarding flow. */
object ImageStep : ScreenType() {
    override fun toString() = "ImageStep"
}

/** The profile card of the onboarding flow (OnboardingActivity.OnboardingStepFragment). */
object GenericStep : ScreenType() {
    override fun toString() = "GenericStep"
}

/** The reminder-hour card of the onboarding flow (OnboardingActivity.OnboardingTimeFragment). */
object TimeStep : ScreenType() {
    override fun toString() = "TimeStep"
}
