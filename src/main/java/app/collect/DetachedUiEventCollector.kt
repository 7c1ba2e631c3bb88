/*
 * Applies each emitted value to a screen, service or fragment chosen by kind, casting both target
 * and value to the types that kind expects, so a mismatched pairing throws ClassCastException.
 * Kinds cover window frame updates, the onboarding banner, button enabling, the scan result title,
 * the upload notification, a toggle, login progress and the welcome screen's version text. Only
 * the upload kind keeps state between emissions, in the service's lastState. Any kind without its
 * own branch is handled as the login flow's loading flag.
 */
package app.collect

import app.storage.UploadingState
import app.storage.UploadState
import app.storage.UploadIdle
import app.storage.UploadPaused
import app.storage.UploadCompleted
import app.storage.UploadFailed
import app.domain.user.RegulatoryDocument
import app.domain.user.EnvironmentId
import app.dental.FalseValue
import app.dental.TrueValue
import app.dental.UnknownValue
import app.dental.TriState
import app.dental.DetectionData
import app.scan5.OcclusionStatus
import app.scan5.StateCheck
import app.scan5.ShowAlignerInstruction
import app.scan5.ShowApertureInstruction
import app.scan5.PauseScanInstruction
import app.scan.label.ShowGuideInstruction
import app.scan.label.ShowHint
import app.scan.label.ShowHiddenTeethInstruction
import app.scan.label.CaptureReady
import app.scan.label.FrameIssue
import app.scan.label.LabelPredicate
import app.scan5.LabelViewModel
import app.scan.ui2.ScanResultFragment
import app.events.BannerState
import app.util3.ViewBinder
import app.viewmodel.ToggleViewModelImpl
import app.welcome.ToggleFragment
import app.auth3.WelcomeFragment
import app.achievement.AchievementEvent
import app.achievement.AchievementModel
import app.achievement.ReachedModel
import app.achievement.BadgeModel
import app.achievement.LeveledBadgeModel
import app.achievements.AchievementHostFragment
import app.presenters.AchievementPresenter
import app.extras.ReachedIntentExtras
import app.badges.BadgeIntentExtras
import app.intents.IntentInitializer
import app.clicks.ActivityClickListener
import app.controls.ActionButtonFragment
import app.predicates.WindowPredicate
import app.common.EnumValues
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.achievement.ReachedEventActivity
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity
import com.h43.jalrarix.ui.login.DirectLoginActivity
import com.h43.jalrarix.ui.login.LoginFlowActivity
import com.jalrarix.ui.onboarding.OnboardingActivity
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.ui_kit.NeutralBanner
import com.h43.jalrarix.upload.UploadForegroundService
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kinds of UiEventCollector that nothing in the app constructs, moved out of it unchanged
 * (onboarding banner, upload notification,
 * login and welcome screens). Left out of the build: they name classes that no file holds.
 */
class DetachedUiEventCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val owner = target as FrameOwner
        // Below API 34 this kind does nothing.
        if (Build.VERSION.SDK_INT >= 34) {
          Api34Impl.update(owner.frameTarget(), owner.view as View)
        }
      }

      1 -> {
        val state = value as BannerState?
        val activity = target as OnboardingActivity
        val b = activity.binding
        // A null state binds no content and a banner that cannot be dismissed.
        ViewBinder.bindBanner(b.primaryView as NeutralBanner, state?.content, state?.isDismissible ?: false, true)
      }

      4 -> {
        val isEnabled = value as Boolean
        ((target as ActionButtonFragment).binding?.primaryView as Button?)?.isEnabled =
          isEnabled
      }

      5 -> {
        val status = value as OcclusionStatus
        val fragment = target as ScanResultFragment
        // The title string is picked by the status ordinal, 0 to 4; any other ordinal throws.
        val text = when (status.ordinal) {
          0 -> fragment.requireContext().getString(2132019495)
          1 -> fragment.requireContext().getString(2132019667)
          2 -> fragment.requireContext().getString(2132019518)
          3 -> fragment.requireContext().getString(2132019494)
          4 -> fragment.requireContext().getString(2132019501)
          else -> throw NoWhenBranchMatchedException()
        }
        (fragment.binding?.titleText as TextView?)?.text = text
      }

      9 -> {
        val newState = value as UploadState?
        val service = (target as UploadForegroundService)
        val oldState = service.lastState
        newState.toString()
        oldState.toString()
        // A notification is shown only when uploading starts from idle or paused. Example: Idle
        // then Uploading shows it; Uploading then Uploading shows nothing new.
        if (newState is UploadingState) {
          if (oldState is UploadIdle || oldState is UploadPaused) {
            val spec = UploadForegroundService.buildNotificationSpec(newState.info, "action_scan_uploading")
            service.log().debug("creating notification with spec: $spec")
            service.scope.launch { service.showNotification(spec) }
          }
        } else if (newState is UploadCompleted || newState is UploadPaused) {
          if (oldState is UploadingState) {
            UploadForegroundService.onUploadEnded(service, newState, oldState)
          }
        } else if (newState is UploadIdle) {
          if (oldState is UploadingState) {
            UploadForegroundService.onUploadEnded(service, newState, oldState)
          }
        } else if (newState is UploadFailed) {
          UploadForegroundService.onUploadEnded(service, newState, oldState)
        }
        // Stored last, even when null, so the next emission compares against this state.
        service.lastState = newState
      }

      21 -> {
        // Pushes the toggle's value into the view model's checked state.
        @Suppress("NAME_SHADOWING") val value = value as Boolean
        ((target as ToggleFragment).viewModel as ToggleViewModelImpl).checkedState.value = value
      }

      22 -> {
        val it = value as Boolean
        val activity = target as DirectLoginActivity
        activity.viewModel()
        // The progress bar is shown while the value is true and removed from layout (GONE)
        // otherwise.
        val progress = activity.binding
        (progress.progressBar as ProgressBar).visibility = (if (it) View.VISIBLE else View.GONE)
      }

      23 -> {
        val it = value as EnvironmentId
        val fragment = target as WelcomeFragment
        // The environment suffix is kept only when its id does not contain "production". Example:
        // "staging" adds " - staging"; "production-eu" adds nothing.
        val suffix = EnvironmentId(it.value).takeUnless { id -> id.value.contains("production") }
        // Without a bound view the emission is dropped.
        val textView = fragment.binding?.versionText as TextView? ?: return
        val versionName = "7.36.1.1313"
        // The development banner string is filled with a fixed version name.
        val title = String.format(fragment.requireContext().getString(R.string.development_banner), versionName)
        textView.text = title + (suffix?.value?.let { " - $it" } ?: "")
      }

      else -> {
        // This branch takes every kind not matched above, and expects a Boolean loading flag.
        val value = value as Boolean
        val activity = target as LoginFlowActivity
        activity.viewModel()
        val progress = activity.binding
        val isLoading = value
        (progress.loadingGroup as Group).visibility = (if (isLoading) View.VISIBLE else View.GONE)
        // While loading, the current step's interaction is turned off; when no step is current,
        // nothing is changed.
        activity.currentStep()?.setInteractionEnabled(!isLoading)
      }
    }
  }
}
