package app.ui2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.h43.scanlib.ui.view.RecordButton

/** The record controls of the video recording page (SettingsFragment, layout fragment_record_video). */
class RecordControlsBinding(
    @JvmField val root: View,
    @JvmField val switchButton: ImageButton,
    @JvmField val recordButton: RecordButton,
    @JvmField val hintText: TextView,
)
