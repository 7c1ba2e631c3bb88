package common

import android.content.Context
import app.util3.Dialogs
import dialogs.DialogHandle

/** Short messages shown in a screen's dialog handle. */
object Snackbars {

    /** Shows the message [textRes] in [handle] and closes it after [durationMillis]. */
    fun show(handle: DialogHandle, context: Context, textRes: Int, durationMillis: Long) {
        Dialogs.updateUntitledDialogMessage(handle, context, textRes, durationMillis)
    }
}
