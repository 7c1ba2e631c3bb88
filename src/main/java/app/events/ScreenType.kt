package app.events

import model.GenericStep
import model.ImageStep
import model.TimeStep

/**
 * The cards of the onboarding flow, in the order OnboardingViewModel.buildSteps lists them. The
 * screens tell them apart by kind: [ImageStep] (the welcome card), [GenericStep] (the profile
 * card) and [TimeStep] (the reminder-hour card).
 */
abstract class ScreenType {
    companion object {
        @JvmField
        val ONBOARDING_WELCOME: ScreenType = ImageStep

        @JvmField
        val ONBOARDING_EXPLAIN_NOTIFICATIONS: ScreenType = GenericStep

        @JvmField
        val ONBOARDING_SHOW_NOTIFICATIONS: ScreenType = TimeStep
    }
}
