package onboarding.listeners

import analytics.AnalyticsEventTracker
import app.events.ScreenType
import app.viewmodel.NewOnboardingViewModel
import app.viewmodel.OnboardingViewModel
import com.jalrarix.ui.onboarding.NewOnboardingActivity
import com.jalrarix.ui.onboarding.OnboardingActivity

/** A lazy's value in the call form the onboarding callbacks use. */
fun <T> Lazy<T>.getValue(): T = value

/** The tracker whose listeners the onboarding clicks are reported to. */
val NewOnboardingActivity.analyticsTracker: AnalyticsEventTracker get() = analytics

/** The activity's view model, in the call form the callbacks use. */
fun NewOnboardingActivity.getViewModel(): NewOnboardingViewModel = viewModel

/** Moves [offset] screens through the flow (NewOnboardingViewModel.moveBy). */
fun NewOnboardingViewModel.moveStep(offset: Int) = moveBy(offset)

/** The view model of [OnboardingActivity], in the call form the callbacks use. */
fun OnboardingActivity.getViewModel(): OnboardingViewModel = viewModel

/** The card shown now, in the call form the callbacks use. */
fun OnboardingViewModel.currentStep(): ScreenType? = currentStep
