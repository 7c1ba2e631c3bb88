/*
 * Click handling for OnboardingActivity buttons: index 0 advances, any other index skips. Each
 * path logs its start or skip analytics event only while the current step is the image step.
 * Advancing launches a refresh-check coroutine in the view model scope and moves one step forward;
 * skipping only launches a state-collecting coroutine.
 */
package onboarding.listeners

import kotlinx.coroutines.launch
import android.view.View
import androidx.lifecycle.viewModelScope
import com.jalrarix.ui.onboarding.OnboardingActivity
import model.ImageStep
import app.viewmodel.PendingRefreshCheck
import app.viewmodel.PendingStateCollector

/**
 * Click listener of [OnboardingActivity]; [index] 0 moves to the next step, any other value skips.
 */
class OnboardingClickListener(
    val activity: OnboardingActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val vm = activity.getViewModel()
                vm.viewModelScope.launch(
                    block = PendingRefreshCheck(vm, null),
                )
                if (vm.currentStep() == ImageStep) {
                    vm.analytics.trackOnboardingStartClicked()
                }
                // moveStep runs as soon as launch returns, without waiting for that coroutine to
                // complete.
                vm.moveStep(1)
            }
            else -> {
                val vm = activity.getViewModel()
                if (vm.currentStep() == ImageStep) {
                    vm.analytics.trackOnboardingSkipClicked()
                }
                vm.viewModelScope.launch(
                    block = PendingStateCollector(vm, null),
                )
            }
        }
    }
}
