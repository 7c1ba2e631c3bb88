package app.collect

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dispatch6.ThemeColors
import app.events.ConfirmAction
import app.events.MfaActivated
import app.events.MfaActivationState
import app.events.MfaNotActivated
import app.events.RetryAction
import app.settings.MfaActivityAction
import app.storage.CachedFileEntry
import app.storage.ScanEventBase
import app.storage.TempFileEntry
import app.util3.applySpan
import app.util3.bold
import app.viewmodel.ScanUploadViewModel
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.settings.MfaActivationActivity
import com.h43.jalrarix.ui_kit.Banner
import kotlinx.coroutines.flow.FlowCollector
import spans.LinkSpan
import ui.widgets.BannerType

/**
 * Kinds 3 (MFA activation state) and 18 (upload events of ScanUploadViewModel) of this package's
 * merged flow collector, the ones the start screens collect with, moved here; the other kinds stay
 * there.
 */
class ScreenStateCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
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
          body.movementMethod = LinkMovementMethod.getInstance()
          // A transparent highlight stops the link from flashing a background color when pressed.
          body.highlightColor = Color.TRANSPARENT
          val linkColor = ThemeColors.resolveColor(activity.theme, R.attr.colorSecondaryText)
          val onClick = MfaActivityAction(activity, 1)
          // The contact is first formatted into the message and then turned into the clickable
          // span.
          val style = bold(contact, rawText).applySpan(contact, LinkSpan(true, linkColor, onClick))

          (activity.binding.bodyText as TextView).text = style
        } else if (state == MfaNotActivated) {
          (activity.binding.banner as Banner).text = activity.getString(R.string.activation_banner_title)
          (activity.binding.banner as Banner).type = BannerType.Information
        }
        (activity.binding.banner as Banner).visibility = View.VISIBLE
      }

      18 -> {
        // A null entry is ignored, as is any entry that is neither cached nor temporary.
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
