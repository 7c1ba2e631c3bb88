/*
 * Reacts to values emitted by flows observed in the before/after activity, with caseIndex fixing
 * how each value is read. Index 0 treats values as a busy flag and shows or dismisses a progress
 * dialog held in the activity's pendingTransition. Index 1 handles screen actions: switching
 * screens, sharing a video, or finishing. Any other index maps known error messages to an error
 * display. Because the index fixes the cast applied to every value, each collector must be paired
 * with a flow of the matching type, and a mismatched value throws ClassCastException.
 */
package app.beforeafter

import android.content.ClipData
import android.content.Intent
import android.os.Parcelable
import app.events.BlurryMeasurementError
import app.events.CloseResult
import app.events.ComparisonError
import app.events.ErrorMessage
import app.events.MediaLoadingError
import app.events.Share
import app.events.ShowScreen
import app.events.ViewEvent
import app.events.ScreenAction
import app.events.uri
import ui.widgets.isProgressVisible
import ui.widgets.riskMode
import app.scan2.build
import ui.widgets.DialogBuilder
import app.util3.FileIntentFactory
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

class BeforeAfterCollector(
    private val activity: BeforeAfterActivity,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A non-null cast, so a null emission throws here instead of counting as false.
                val isMeasuring = value as Boolean
                if (isMeasuring) {
                    val dialog = DialogBuilder(activity).apply {
                        this.titleRes = R.string.app_processing_proposition
                        this.isProgressVisible = true
                        riskMode = false
                    }.build()
                    dialog.show()
                    // The dialog is stored on the activity so that a later false value can find it
                    // and dismiss it.
                    activity.pendingTransition = dialog
                    return
                }
                // A false value with no earlier dialog does nothing.
                val previous = activity.pendingTransition
                if (previous != null) {
                    previous.dismiss()
                }
            }
            1 -> {
                val viewEvent = value as ScreenAction?
                // Debug logging of the received event.
                activity.logger
                Objects.toString(viewEvent)
                if (viewEvent is ShowScreen) {
                    activity.showScreenForState(viewEvent.screen)
                } else if (viewEvent is Share) {
                    // This one-slot array becomes the chooser's initial intents, so the save-file
                    // intent appears next to the share targets.
                    val intents = arrayOfNulls<Parcelable>(1)
                    val uri = viewEvent.uri
                    val chooserTitle = activity.getString(2132019864)
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "video/*"
                    intent.clipData = ClipData(chooserTitle, arrayOf("video/*"), ClipData.Item(uri))
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.addFlags(1)
                    // The same uri that is shared also feeds the save intent.
                    intents[0] = FileIntentFactory.saveFileIntent(activity, uri)
                    activity.startActivity(
                        Intent.createChooser(intent, chooserTitle)
                            .putExtra("android.intent.extra.INITIAL_INTENTS", intents)
                    )
                } else if (viewEvent == CloseResult) {
                    activity.finish()
                }
            }
            else -> {
                // Null values and error messages other than the three below are ignored.
                val errorMessage = value as ErrorMessage?
                if (errorMessage != null) {
                    if (errorMessage == BlurryMeasurementError) {
                        BeforeAfterActivity.showError(activity, R.string.measurement_too_blurry)
                    } else if (errorMessage == ComparisonError) {
                        BeforeAfterActivity.showError(activity, R.string.header_title_before_after_comparison)
                    } else if (errorMessage == MediaLoadingError) {
                        BeforeAfterActivity.showError(activity, R.string.message_media_loading_error)
                    }
                }
            }
        }
    }
}
