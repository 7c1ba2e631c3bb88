package app.message.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.events.AddQuickReply
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import java.io.File

/**
 * Results of the screens the message screen opens: 0 the quick reply picked (added to the draft),
 * 1 an attachment sent from the send or drawing screen (draft cleared, messages synced), any other
 * kind a recorded video (attached as a file).
 */
class ActivityResultHandler(
    @JvmField val activity: MessageDoctorActivity,
    @JvmField val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            0 -> result.data?.getStringExtra("com.h43.jalrarix.ui.message.message")
                ?.let { activity.viewModel.postEvent(AddQuickReply(it)) }
            1 -> {
                activity.binding.composeText.clearText()
                activity.viewModel.launchSync()
            }
            else -> result.data?.data?.path?.let { activity.viewModel.attachFile(File(it)) }
        }
    }
}
