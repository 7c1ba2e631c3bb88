/*
 * Callbacks for OnboardingActivity chosen by index: 0 yields the delegate's value, 1 steps the
 * view model back once, and any other index yields the patient identity.
 */
package onboarding.listeners

import com.jalrarix.ui.onboarding.OnboardingActivity

/**
 * Callbacks of [OnboardingActivity], selected by [index].
 */
class OnboardingSupplier(
    val activity: OnboardingActivity,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.delegate.getValue()
            1 -> {
                activity.getViewModel().moveStep(-1)
                Unit
            }
            else -> activity.getPatientIdentity()
        }
    }
}
