/*
 * Exports the morphing video behind a non-cancelable progress dialog with the action button
 * disabled. A produced URI records a milestone and opens a share chooser that also offers saving
 * the file, while a failed export shows a toast. Either way the dialog closes and the button
 * returns two seconds later.
 */
package app.flow2

import android.content.ClipData
import android.content.Intent
import android.widget.Toast
import analytics.AnalyticsEventTracker
import app.home.JournalFragment
import app.milestone.Milestone
import app.sync.InsightCoordinator
import app.util3.FileIntentFactory
import com.h43.jalrarix.ui.savefile.SaveFileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.widgets.DialogBuilder

/**
 * Shows a progress dialog while the morphing video is prepared, then offers it in a share
 * chooser (or shows an error toast), and re-enables the action button after a short delay.
 */
internal class ShareVideoAction(private val viewModel: JournalPresenter) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val fragment = viewModel.view as JournalFragment
    val tracker = fragment.tracker
    // Any dialog the tracker already holds is dismissed before the new one replaces it.
    if (tracker != null) {
      tracker.dismiss()
    }
    val dialogBuilder = DialogBuilder(fragment.requireContext())
    dialogBuilder.progressVisible = true
    dialogBuilder.cancelable = false
    val result = dialogBuilder.createDialog()
    fragment.tracker = result
    result.show()
    val fragmentJournalBinding = fragment.binding
    fragmentJournalBinding?.actionButton?.isEnabled = false
    // getOrNull turns a failed export result into null, which takes the toast branch.
    val videoResult = viewModel.entryRepository.exportMorphingVideo(viewModel.scope)
    val uri = videoResult.getOrNull()
    if (uri != null) {
      (viewModel.reportRepository as InsightCoordinator).recordMilestone(
        viewModel.scope,
        Milestone.Progress.Morphing.Activity10
      )
    }
    if (uri == null) {
      fragment.getCrashlyticsWrapper2()
      Toast.makeText(fragment.requireContext(), fragment.getString(2132019862), 0).show()
    } else {
      val string = fragment.getString(2132019864)
      AnalyticsEventTracker.notifyClick(
        "Morphing",
        "MorphingShareClick",
        "Click",
        fragment.getAnalytics2().eventContext
      )

      val intents = arrayOfNulls<Intent>(1)
      val context = fragment.requireContext()
      val sendIntent = Intent("android.intent.action.SEND")
      sendIntent.setType("video/*")
      // The URI goes both into the clip data and into the stream extra of the send intent.
      sendIntent.setClipData(ClipData(string, arrayOf("video/*"), ClipData.Item(uri)))
      sendIntent.putExtra("android.intent.extra.STREAM", uri)
      sendIntent.addFlags(1)
      val chooserID = SaveFileActivity.REQUEST_FLAG
      // The save intent is the chooser's only initial intent, listed beside the apps that handle
      // the send intent.
      intents[0] = FileIntentFactory.createSaveIntent(context, uri)
      val chooser =
        Intent.createChooser(sendIntent, string)
          .putExtra("android.intent.extra.INITIAL_INTENTS", intents)
      fragment.startActivity(chooser)
    }
    // Reads the tracker again, so it dismisses whichever dialog the fragment holds now, normally
    // the one shown above.
    val progressDialog = fragment.tracker
    if (progressDialog != null) {
      progressDialog.dismiss()
    }

    // The delay suspends the coroutine, keeping the button disabled for two seconds after the
    // dialog closes.
    delay(2000L)
    fragment.binding?.actionButton?.isEnabled = true
  }
}
