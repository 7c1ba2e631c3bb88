/*
 * Applies each emitted value to a screen or view model chosen by kind, casting target and value to
 * what that kind expects. Kind 7 opens the event screen for a badge or milestone, 2 rebuilds the
 * regulatory document list, 3 sets the MFA banner and texts, 6 points the config endpoint at the
 * selected environment, and 18 turns upload events into retry or confirm actions. A kind with no
 * branch is ignored, because the when has no else. Nothing is kept between emissions.
 */
package app.collect

import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.multiplex.ClickHandler
import app.analytics2.AnalyticsTracker
import app.dispatch6.ThemeColors
import app.domain.user.RegulatoryDocument
import app.events.ConfirmAction
import app.events.MfaActivated
import app.events.MfaActivationState
import app.events.MfaNotActivated
import app.events.RetryAction
import app.network.Endpoints
import app.settings.MfaActivityAction
import app.storage.CachedFileEntry
import app.storage.ScanEventBase
import app.storage.TempFileEntry
import app.util3.applySpan
import app.util3.bold
import app.viewmodel.ScanUploadViewModel
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.ui.settings.MfaActivationActivity
import com.h43.jalrarix.ui_kit.Banner
import app.flow2.JournalPresenter as AchievementPresenter
import app.home.JournalFragment as AchievementHostFragment
import app.milestone.Milestone as AchievementEvent
import app.milestone.BadgeState as AchievementModel
import app.milestone.BadgeStateEvent as ReachedModel
import app.milestone.Marker as BadgeModel
import app.milestone.HiddenItemState as LeveledBadgeModel
import app.extras.ReachedIntentExtras
import achievement.ui.IntentExtraSetter as BadgeIntentExtras
import app.ui3.IntentExtrasAction as IntentInitializer
import app.args.BundleArgs
import com.h43.jalrarix.ui.achievement.ReachedEventActivity
import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import spans.LinkSpan
import ui.widgets.BannerType

/**
 * Kinds 2 (regulatory documents of RegulatoryActivity), 3 (MFA activation state), 6 (environment
 * changes seen by the analytics tracker), 7 (the journal's badge events: JournalPresenter) and 18 (upload events of ScanUploadViewModel) of this
 * package's merged flow collector, the ones the start screens collect with, moved here; the other
 * kinds stay there.
 */
class ScreenStateCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      // The journal's first badge event not yet acknowledged (a badge, or else a level or
      // activity milestone), once the account's migration flags are shown: opens its event screen.
      7 -> {
        // A null event opens nothing.
        val m = value as AchievementEvent?
        val presenter = target as AchievementPresenter
        m.toString()
        if (m != null) {
          val isReached = m is AchievementEvent.Badge
          // A Badge becomes a ReachedModel, an Activity2 milestone a BadgeModel flagged true, a
          // ComplianceLevel a LeveledBadgeModel with its level flagged false; any other subtype
          // throws.
          val model: AchievementModel = if (isReached) {
            ReachedModel(m)
          } else if (m is AchievementEvent.Progress.Activity2) {
            BadgeModel(m, true)
          } else if (m is AchievementEvent.Progress.ComplianceLevel) {
            LeveledBadgeModel(m, m.level(), false)
          } else {
            throw NoWhenBranchMatchedException()
          }
          val fragment = presenter.view as AchievementHostFragment
          // Badges open ReachedEventActivity and milestones open UnlockedBadgeEventActivity. In
          // both cases the current screen goes into the intent through BundleArgs, then the
          // initializer adds its extras, then the activity starts.
          if (isReached) {
            val context = fragment.requireContext()
            val screen = fragment.currentScreen()
            val configure = IntentInitializer(false, ReachedIntentExtras(14, model as ReachedModel), 1)
            val intent = Intent(context, ReachedEventActivity::class.java)
            BundleArgs.put(intent, screen)
            configure.invoke(intent)
            context.startActivity(intent)
          } else {
            val context = fragment.requireContext()
            val screen = fragment.currentScreen()
            val configure = IntentInitializer(false, BadgeIntentExtras(model, 1), 1)
            val intent = Intent(context, UnlockedBadgeEventActivity::class.java)
            BundleArgs.put(intent, screen)
            configure.invoke(intent)
            context.startActivity(intent)
          }
        }
      }

      2 -> {
        val docs = value as List<RegulatoryDocument>
        val activity = target as RegulatoryActivity
        (activity.binding.documentsContainer as LinearLayout).removeAllViews()
        for (doc in docs) {
          val container = activity.binding.documentsContainer as LinearLayout
          val v = activity.layoutInflater.inflate(R.layout.layout_regulatory_document, container, false)
          // Each row is attached before its button is looked up; a row lacking the button throws
          // NullPointerException naming the id.
          container.addView(v)

          val iv = ViewBindings.findChildViewById<Button>(v, R.id.document)
          if (iv == null) {
            val resourceName = v.resources.getResourceName(R.id.document)
            throw NullPointerException("Missing required view with ID: " + resourceName)
          }
          iv.text = doc.title
          // Each button's click handler is bound to its own document.
          iv.setOnClickListener(ClickHandler(activity, 1, doc))
        }
      }

      3 -> {
        val state = value as MfaActivationState?
        val activity = target as MfaActivationActivity
        (activity.binding.actionButton as Button).visibility = if (state is MfaNotActivated) View.VISIBLE else View.GONE
        val isActivated = state is MfaActivated
        (activity.binding.bodyText as TextView).visibility = if (isActivated) View.VISIBLE else View.GONE
        (activity.binding.footerText as TextView).visibility = if (isActivated) View.VISIBLE else View.GONE
        if (isActivated) {
          (activity.binding.banner as Banner).text = activity.getString(R.string.deactivation_banner_title)
          (activity.binding.banner as Banner).type = BannerType.Success
          val contact = (state as MfaActivated).contact
          val rawText = String.format(activity.getString(R.string.deactivation_banner_message), contact)
          val body = activity.binding.bodyText as TextView
          // LinkMovementMethod lets the link span in the text receive clicks, and the transparent
          // highlight stops the tapped text from being tinted.
          body.movementMethod = LinkMovementMethod.getInstance()
          body.highlightColor = Color.TRANSPARENT
          val linkColor = ThemeColors.resolveColor(activity.theme, R.attr.colorSecondaryText)
          val onClick = MfaActivityAction(activity, 1)
          // The contact is made bold, then turned into a link in the theme's secondary text colour
          // that runs the activity action.
          val style = bold(contact, rawText).applySpan(contact, LinkSpan(true, linkColor, onClick))

          (activity.binding.bodyText as TextView).text = style
        } else if (state == MfaNotActivated) {
          (activity.binding.banner as Banner).text = activity.getString(R.string.activation_banner_title)
          (activity.binding.banner as Banner).type = BannerType.Information
        }
        (activity.binding.banner as Banner).visibility = View.VISIBLE
      }

      6 -> {
        try {
          // Appends a fixed encoded path segment to the selected environment's API URL. Example: a
          // base with path /v1 gets /v1/ followed by that segment.
          val base = (target as AnalyticsTracker).environmentRepository.getSelectedEnvironment().apiUrl
          val url = Uri.parse(base).buildUpon().appendEncodedPath("ZueOmSoDJhH").build().toString()
          // When Endpoints.config is null, the URL is not stored; a failure anywhere above is
          // swallowed.
          Endpoints.config?.url = url
        } catch (t: Throwable) {
          // the previous URL stays in place
        }
      }

      18 -> {
        // Null events are ignored. TempFileEntry posts a retry, CachedFileEntry posts a confirm,
        // and other event types post nothing.
        val x = value as ScanEventBase? ?: return
        val vm = (target as ScanUploadViewModel)
        if (x is TempFileEntry) {
          vm.postEvent(RetryAction.INSTANCE)
        } else if (x is CachedFileEntry) {
          vm.postEvent(ConfirmAction.INSTANCE)
        }
      }
    }
  }
}

/** A level milestone's level: the count that reaches it. */
private fun AchievementEvent.Progress.ComplianceLevel.level(): Int = value
