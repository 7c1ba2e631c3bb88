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
 * (scan label checks, onboarding banner, achievements, upload notification,
 * login and welcome screens). Left out of the build: they name classes that no file holds.
 */
class DetachedUiEventCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  /**
   * Any kind outside 0..23 falls into the final branch, which expects a Boolean value and a
   * LoginFlowActivity target.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val owner = target as FrameOwner
        // Below API 34 the emission has no effect.
        if (Build.VERSION.SDK_INT >= 34) {
          Api34Impl.update(owner.frameTarget(), owner.view as View)
        }
      }

      1 -> {
        val state = value as BannerState?
        val activity = target as OnboardingActivity
        val b = activity.binding
        ViewBinder.bindBanner(b.primaryView as NeutralBanner, state?.content, state?.isDismissible ?: false, true)
      }

      4 -> {
        // This does nothing once the fragment's binding is null.
        val isEnabled = value as Boolean
        ((target as ActionButtonFragment).binding?.primaryView as Button?)?.isEnabled =
          isEnabled
      }

      5 -> {
        val status = value as OcclusionStatus
        val fragment = target as ScanResultFragment
        // Statuses are mapped by ordinal. Any ordinal above 4 throws.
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

      7 -> {
        val m = value as AchievementEvent?
        val presenter = target as AchievementPresenter
        m.toString()
        // A null event starts no activity.
        if (m != null) {
          val isReached = m is AchievementEvent.Reached
          val model: AchievementModel = if (isReached) {
            ReachedModel(m as AchievementEvent.Reached)
          } else if (m is AchievementEvent.Badge.Simple) {
            BadgeModel(m, true)
          } else if (m is AchievementEvent.Badge.Leveled) {
            LeveledBadgeModel(m, m.level(), false)
          } else {
            throw NoWhenBranchMatchedException()
          }
          val fragment = presenter.view as AchievementHostFragment
          if (isReached) {
            val context = fragment.requireContext()
            val screen = fragment.currentScreen()
            val configure = IntentInitializer(false, ReachedIntentExtras(14, model as ReachedModel), 1)
            val intent = Intent(context, ReachedEventActivity::class.java)
            io.sentry.config.a_2.c(intent, screen)
            configure.invoke(intent)
            context.startActivity(intent)
          } else {
            val context = fragment.requireContext()
            val screen = fragment.currentScreen()
            val configure = IntentInitializer(false, BadgeIntentExtras(model, 1), 1)
            val intent = Intent(context, UnlockedBadgeEventActivity::class.java)
            io.sentry.config.a_2.c(intent, screen)
            configure.invoke(intent)
            context.startActivity(intent)
          }
        }
      }

      // A notification is created only on the move into UploadingState from UploadIdle or
      // UploadPaused. Uploading followed by Uploading creates nothing. Completed, Paused and Idle
      // end the upload only when the previous state was Uploading, while Failed always ends it.
      9 -> {
        val newState = value as UploadState?
        val service = (target as UploadForegroundService)
        val oldState = service.lastState
        newState.toString()
        oldState.toString()
        if (newState is UploadingState) {
          if (oldState is UploadIdle || oldState is UploadPaused) {
            val spec = UploadForegroundService.buildNotificationSpec(newState.info, "action_scan_uploading")
            service.log().debug("creating notification with spec: $spec")
            // The notification is shown in the service scope, so emit returns without waiting for
            // it.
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
        // This update must come last, because every comparison above needs the previous state.
        service.lastState = newState
      }

      // Each new check result pushes the oldest entry out of the history and becomes index 0. The
      // history size therefore stays fixed, and subList(0, n) always takes the n newest frames.
      // States that arrive while the view model is not running are dropped.
      19 -> {
        val state = value as StateCheck?
        val viewModel = target as LabelViewModel
        if (viewModel.isRunning) {
          val history = viewModel.history
          history.removeLast()
          history.addFirst(state)
          // the checks only run once every slot of the history holds a frame
          val frames = if (!history.contains(null)) history else null
          if (frames != null) {
            val alignmentFrames = frames.subList(0, 4)
            val alignmentMet = WindowPredicate(alignmentFrames, 8)
            val alignmentFailed = WindowPredicate(alignmentFrames, 9)
            // The "met" predicate is tested first, so a window that satisfies both predicates
            // counts as TrueValue. A window that satisfies neither gives UnknownValue. Every
            // tri-state below follows this pattern.
            val alignment = if (alignmentMet.invoke()) {
              TrueValue
            } else if (alignmentFailed.invoke()) {
              FalseValue
            } else {
              UnknownValue
            }
            alignment.toString()
            if (alignment.isFalse()) {
              viewModel.updateIndicators(true, true, true)
              val alignmentStart = viewModel.alignmentStartedAt
              if (alignmentStart == null) {
                if (viewModel.isRunning) {
                  viewModel.alignmentStartedAt = System.currentTimeMillis()
                }
                viewModel.emitEvent(ShowAlignerInstruction)
              } else if (System.currentTimeMillis() - alignmentStart >= 120000L) {
                viewModel.emitEvent(PauseScanInstruction(true, null))
              } else {
                viewModel.emitEvent(ShowAlignerInstruction)
              }
            }
            val settings = viewModel.settings
            val apertureOk: Boolean
            // Position and aperture are evaluated only when isSettled accepts the alignment
            // result. Otherwise apertureOk stays false, which blocks both CaptureReady and the
            // lastCapture update.
            if (LabelViewModel.isSettled(alignment)) {
              val positionFrames = frames.subList(0, 4)
              val positionMet = WindowPredicate(positionFrames, 12)
              val positionFailed = WindowPredicate(positionFrames, 13)
              val position = if (positionMet.invoke()) {
                TrueValue
              } else if (positionFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              position.toString()
              if (position.isFalse()) {
                viewModel.emitEvent(ShowAlignerInstruction)
              }
              if (LabelViewModel.isSettled(position)) {
                val aperture: TriState
                // With the aperture check disabled, aperture counts as TrueValue. apertureOk then
                // depends only on alignment and position settling.
                if (!settings.scanConfig().apertureCheckEnabled) {
                  aperture = TrueValue
                } else {
                  val apertureFrames = frames.subList(0, 4)
                  val apertureMet = WindowPredicate(apertureFrames, 10)
                  val apertureFailed = WindowPredicate(apertureFrames, 11)
                  aperture = if (apertureMet.invoke()) {
                    TrueValue
                  } else if (apertureFailed.invoke()) {
                    FalseValue
                  } else {
                    UnknownValue
                  }
                  aperture.toString()
                  if (aperture.isFalse()) {
                    viewModel.updateIndicators(true, null, null)
                    val apertureStart = viewModel.apertureStartedAt
                    if (apertureStart == null) {
                      if (viewModel.isRunning) {
                        viewModel.apertureStartedAt = System.currentTimeMillis()
                      }
                      viewModel.emitEvent(ShowApertureInstruction)
                    } else if (System.currentTimeMillis() - apertureStart >= 52000L) {
                      viewModel.emitEvent(PauseScanInstruction(false, null))
                    } else {
                      viewModel.emitEvent(ShowApertureInstruction)
                    }
                  } else if (aperture.isTrue()) {
                    viewModel.updateIndicators(false, null, false)
                  }
                }
                apertureOk = aperture.isTrue()
              } else {
                apertureOk = false
              }
            } else {
              apertureOk = false
            }

            var guide: TriState
            if (!settings.scanConfig().guideCheckEnabled) {
              guide = TrueValue
            } else {
              // The guide and spacing checks read the six newest frames, so the history must hold
              // at least six slots or subList throws. The other checks read only four.
              val guideFrames = frames.subList(0, 6)
              val guideMet = LabelPredicate(guideFrames, viewModel, 2)
              val guideFailed = LabelPredicate(viewModel, guideFrames, 3)
              guide = if (guideMet.invoke()) {
                TrueValue
              } else if (guideFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              viewModel.pendingGuide.toString()
              guide.toString()
              if (guide.isTrue()) {
                viewModel.updateIndicators(null, false, null)
              } else if (guide.isFalse()) {
                if (settings.scanConfig().ignoreGuideFailures) {
                  viewModel.updateIndicators(null, false, null)
                } else {
                  viewModel.updateIndicators(null, true, null)
                  val pending = viewModel.pendingGuide
                  if (pending != null) {
                    viewModel.emitEvent(ShowGuideInstruction(pending))
                  }
                }
              }
            }
            // Once the indicators have been set, a failed guide counts as passed when
            // ignoreGuideFailures is on. Because of this, guideOk and the spacing check below
            // behave as if the guide had succeeded.
            if (guide.isFalse() && settings.scanConfig().ignoreGuideFailures) {
              guide = TrueValue
            }
            val guideOk = guide.isTrue()

            val spacingOk: Boolean
            // Spacing runs for a TrueValue or UnknownValue guide and is skipped only for
            // FalseValue.
            if (guide != FalseValue) {
              val spacingFrames = frames.subList(0, 6)
              val spacingMet = LabelPredicate(spacingFrames, viewModel, 4)
              val spacingFailed = LabelPredicate(viewModel, spacingFrames, 5)
              val spacing = if (spacingMet.invoke()) {
                TrueValue
              } else if (spacingFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              spacing.toString()
              if (spacing.isFalse()) {
                val guidance = viewModel.guidance
                // A guidance of 0 shows no spacing hint. Any other value is mapped through its
                // ordinal, and an ordinal outside 0..4 throws.
                if (guidance != 0) {
                  when (EnumValues.ordinal(guidance)) {
                    0 -> {
                      val latest = history.first() as? DetectionData
                      val jawSpacing = latest?.jawSpacing
                      if (jawSpacing != null) {
                        val ratio = jawSpacing.ratio
                        // Hints are shown only outside the range 0.25 to 0.45. For example, a
                        // ratio of 0.2 gives hint 2, 0.5 gives hint 3, and 0.3 gives none.
                        if (ratio < 0.25f) {
                          viewModel.emitEvent(ShowHint(2))
                        } else if (ratio > 0.45f) {
                          viewModel.emitEvent(ShowHint(3))
                        }
                      }
                    }
                    1 -> viewModel.emitEvent(ShowHint(4))
                    2 -> viewModel.emitEvent(ShowHint(5))
                    3 -> viewModel.emitEvent(ShowHint(1))
                    4 -> {}
                    else -> throw NoWhenBranchMatchedException()
                  }
                }
              }
              spacingOk = spacing.isTrue()
            } else {
              spacingOk = false
            }

            val framingFrames = frames.subList(0, 4)
            val framingMet = WindowPredicate(framingFrames, 6)
            val framingFailed = WindowPredicate(framingFrames, 7)
            val framing = if (framingMet.invoke()) {
              TrueValue
            } else if (framingFailed.invoke()) {
              FalseValue
            } else {
              UnknownValue
            }
            framing.toString()
            if (framing.isFalse()) {
              viewModel.updateIndicators(true, true, null)
            }
            val framingOk = framing.isTrue()

            var opened = false
            // Opening is checked only after spacing passes, so "opened" also implies spacingOk.
            if (spacingOk) {
              val openingFrames = frames.subList(0, 4)
              val openingMet = LabelPredicate(openingFrames, viewModel, 0)
              val openingFailed = LabelPredicate(openingFrames, viewModel, 1)
              val opening = if (openingMet.invoke()) {
                TrueValue
              } else if (openingFailed.invoke()) {
                FalseValue
              } else {
                UnknownValue
              }
              opening.toString()
              if (opening.isFalse()) {
                val issues = frames.subList(0, 4).map { frame ->
                  val data = frame as? DetectionData
                  if (data != null) viewModel.classifier.classify(data) else null
                }
                // A frame that is not DetectionData maps to null and fails both all() tests, so no
                // hint is shown for that window. Hidden teeth takes priority over "not opened
                // enough".
                if (issues.all { it == FrameIssue.HiddenTeeth }) {
                  viewModel.emitEvent(ShowHiddenTeethInstruction)
                } else if (issues.all { it == FrameIssue.NotOpenedEnough }) {
                  viewModel.emitEvent(ShowHint(6))
                }
              }
              if (opening.isTrue()) {
                opened = true
              }
            }
            if (apertureOk && guideOk && framingOk && opened) {
              viewModel.emitEvent(CaptureReady)
            }
            // lastCapture tracks the newest frame whenever aperture and framing pass, regardless
            // of the guide and opening results.
            if (apertureOk && framingOk) {
              val latest = history.first() as? DetectionData
              if (latest != null) {
                viewModel.lastCapture.value = latest
              }
            }
          }
        }
      }

      21 -> {
        @Suppress("NAME_SHADOWING") val value = value as Boolean
        ((target as ToggleFragment).viewModel as ToggleViewModelImpl).checkedState.value = value
      }

      22 -> {
        val it = value as Boolean
        val activity = target as DirectLoginActivity
        activity.viewModel()
        val progress = activity.binding
        (progress.progressBar as ProgressBar).visibility = (if (it) View.VISIBLE else View.GONE)
      }

      23 -> {
        val it = value as EnvironmentId
        val fragment = target as WelcomeFragment
        // The suffix is dropped for any environment id containing "production". Otherwise " - "
        // plus the id is appended to the title.
        val suffix = EnvironmentId(it.value).takeUnless { id -> id.value.contains("production") }
        // Nothing is shown once the fragment's binding is gone.
        val textView = fragment.binding?.versionText as TextView? ?: return
        val versionName = "7.36.1.1313"
        val title = String.format(fragment.requireContext().getString(R.string.development_banner), versionName)
        textView.text = title + (suffix?.value?.let { " - $it" } ?: "")
      }

      else -> {
        val value = value as Boolean
        val activity = target as LoginFlowActivity
        activity.viewModel()
        val progress = activity.binding
        val isLoading = value
        (progress.loadingGroup as Group).visibility = (if (isLoading) View.VISIBLE else View.GONE)
        // Interaction with the current step stays disabled for as long as loading is shown.
        activity.currentStep()?.setInteractionEnabled(!isLoading)
      }
    }
  }
}
