/*
 * Handler for OnboardingActivity where index 0 renders a ScreenProgress and any other index acts
 * on an OnboardingEvent. Rendering shows the image, time or generic step fragment, each given the
 * patient identity as arguments, then updates the progress bar, back button and button labels from
 * the progress indices. Events open the help URL, a video after starting home, or
 * RegulatoryActivity with the request code. Both branches return Unit.
 */
package onboarding.listeners

import android.content.Intent
import com.h43.jalrarix.R
import com.jalrarix.ui.onboarding.GenericStepArgsLambda
import com.jalrarix.ui.onboarding.ImageStepArgsLambda
import com.jalrarix.ui.onboarding.OnboardingActivity
import com.jalrarix.ui.onboarding.TimeStepArgsLambda
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import config.ConfigSource
import fragments.FragmentArguments
import app.ui3.IntentExtrasAction
import model.GenericStep
import model.ImageStep
import model.OnboardingEvent
import model.OpenRegulatory
import model.OpenUrl
import model.OpenVideo
import app.events.ScreenProgress
import model.TimeStep
import res.ResourceArrays
import app.scheduling.SupportHelpers
import app.dispatch6.IntentExtras
import app.dispatch6.ViewVisibility
import video.VideoIntents

/**
 * Handles the screen progress (index 0) and the events (any other index) of [OnboardingActivity].
 */
class OnboardingEventHandler(
    val activity: OnboardingActivity,
    val index: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (index) {
            0 -> {
                val screenProgress = value as ScreenProgress
                val stepVariant = screenProgress.screen
                // ImageStep is matched by equality, while TimeStep and GenericStep are matched by
                // type; any other screen shows no new fragment but still updates the controls
                // below.
                if (stepVariant == ImageStep) {
                    val patientIdentity = activity.getPatientIdentity()
                    val fragment = OnboardingActivity.ImageFragment()
                    FragmentArguments.attach(fragment, ImageStepArgsLambda(patientIdentity))
                    activity.showFragment(fragment)
                } else if (stepVariant is TimeStep) {
                    val patientIdentity = activity.getPatientIdentity()
                    val fragment = OnboardingActivity.TimeFragment()
                    FragmentArguments.attach(fragment, TimeStepArgsLambda(patientIdentity))
                    activity.showFragment(fragment)
                } else if (stepVariant is GenericStep) {
                    val patientIdentity = activity.getPatientIdentity()
                    val fragment = OnboardingActivity.StepFragment()
                    FragmentArguments.attach(fragment, GenericStepArgsLambda(patientIdentity))
                    activity.showFragment(fragment)
                }
                val p = screenProgress.progress
                val cur = p.currentScreenIndex
                activity.getLogger()
                // On the first screen (index 0) the progress bar and back button are hidden; from
                // index 1 on both are shown.
                if (cur < 1) {
                    ViewVisibility.setGone(activity.binding.progressBar, true)
                    activity.binding.appBar.setBackVisible(false)
                } else {
                    activity.binding.progressBar.visibility = 0
                    activity.binding.appBar.setBackVisible(true)
                }
                val total = p.totalScreen
                // Max is the total and progress is the current index, so total 4 at index 2 fills
                // half the bar.
                activity.binding.progressBar.max = total
                activity.binding.progressBar.progress = cur
                // On the last index the primary button says done and the secondary button is
                // hidden; for total 4, index 4 gives done, and any lower index gives continue with
                // the secondary button shown.
                if (total == cur) {
                    activity.binding.primaryButton.text = activity.getString(R.string.done)
                    ViewVisibility.setGone(activity.binding.secondaryButton, true)
                } else {
                    val primary = activity.binding.primaryButton
                    primary.text = activity.getString(R.string.continue_action)
                    activity.binding.secondaryButton.visibility = 0
                }
                Unit
            }
            else -> {
                val event = value as OnboardingEvent
                if (event == OpenUrl) {
                    // The help link is opened with the VIEW action and the base URL string
                    // resource.
                    SupportHelpers.openUrl(this.activity, "android.intent.action.VIEW", this.activity.getString(R.string.help_base_url))
                } else if (event is OpenVideo) {
                    // startHome runs before the video is looked up, so it happens even when no
                    // video intent can be made.
                    ConfigSource.startHome(this.activity, this.activity.getPatientIdentity())
                    val videoId = ResourceArrays.read(this.activity.getResources(), R.array.videoId)
                    val startIntent = VideoIntents.create(this.activity, videoId)
                    // A null intent from VideoIntents is skipped rather than started.
                    if (startIntent != null) {
                        this.activity.startActivity(startIntent)
                    }
                } else if (event == OpenRegulatory) {
                    val request = this.activity.getRequestCode()
                    val intent = IntentExtrasAction(false, null, 0)
                    val regulatoryIntent = Intent(this.activity, RegulatoryActivity::class.java)
                    // The request code is put on the intent before the extras action runs, and the
                    // activity starts only after both.
                    IntentExtras.putRequestCode(request, regulatoryIntent)
                    intent.invoke(regulatoryIntent)
                    this.activity.startActivity(regulatoryIntent)
                }
                Unit
            }
        }
    }
}
