package app.dispatch2

import android.view.View
import binding.LoadingBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.h43.jalrarix.notification.`LocalNotificationManagerImpl$technicalLogger$2$invoke$$inlined$instance$default$1`
import com.jalrarix.ui.onboarding.NewOnboardingActivity
import com.jalrarix.ui.onboarding.OnboardingActivity
import diagnostics.TechnicalLogger
import app.notification.local.LocalNotificationManager

/**
 * Cases of the merged LambdaDispatcher that no code constructs, moved out of it unchanged: the
 * onboarding page models, the loading shimmer and the notification manager's technical logger. They
 * name classes and members in no file.
 */
class DetachedLambdaDispatcher(
    val caseId: Int,
    val captured: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each case casts captured to the type it needs, so a receiver of the wrong type throws
        // ClassCastException when invoked.
        return when (caseId) {
            // The second element of each page pair is always null in these cases.
            10 -> Pair((captured as NewOnboardingActivity.FirstPage).getPageModel(), null)
            11 -> Pair((captured as NewOnboardingActivity.SecondPage).getPageModel(), null)
            12 -> Pair((captured as NewOnboardingActivity.ThirdPage).getPageModel(), null)
            13 -> Pair((captured as OnboardingActivity.FirstPage).getPageModel(), null)
            14 -> Pair((captured as OnboardingActivity.SecondPage).getPageModel(), null)
            15 -> Pair((captured as OnboardingActivity.ThirdPage).getPageModel(), null)
            22 -> {
                val holder = captured as LoadingBinding
                (holder.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (holder.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                Unit
            }
            26 -> (captured as LocalNotificationManager).kodein
                .resolve(`LocalNotificationManagerImpl$technicalLogger$2$invoke$$inlined$instance$default$1`(), null) as TechnicalLogger
        }
    }
}
