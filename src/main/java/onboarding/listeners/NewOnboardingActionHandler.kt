/*
 * Callbacks for NewOnboardingActivity chosen by index: 0 and 1 log a click on the notification
 * dialog's later or enable button, then advance one step or request notification permission; 2
 * yields the delegate's value, and any other index yields the patient identity.
 */
package onboarding.listeners

import analytics.AnalyticsEventTracker
import com.jalrarix.ui.onboarding.NewOnboardingActivity

/**
 * Callbacks of [NewOnboardingActivity], selected by [index].
 */
class NewOnboardingActionHandler(
    val activity: NewOnboardingActivity,
    val index: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        0 -> {
            AnalyticsEventTracker.notifyClick(
                "Onboarding",
                "OnboardingNotificationDialogLaterButton",
                "ButtonClicked",
                this.activity.analyticsTracker.listeners,
            )
            // Choosing later skips the permission prompt and moves forward exactly one step.
            this.activity.getViewModel().moveStep(1)
            Unit
        }
        1 -> {
            AnalyticsEventTracker.notifyClick(
                "Onboarding",
                "OnboardingNotificationDialogEnableButton",
                "ButtonClicked",
                this.activity.analyticsTracker.listeners,
            )
            this.activity.requestNotificationPermission()
            Unit
        }
        2 -> this.activity.delegate.getValue()
        else -> this.activity.getPatientIdentity()
    }
}
