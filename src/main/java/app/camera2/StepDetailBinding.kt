package app.camera2

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.h43.jalrarix.ui_kit.VideoPreviewCell

/** View binding of the scan step page (StepHostFragment, layout fragment_scan_step). */
class StepDetailBinding(
    @JvmField val root: View,
    @JvmField val backButton: ImageButton,
    @JvmField val helpButton: ImageButton,
    @JvmField val stepNameText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val leftIcon: ImageView,
    @JvmField val rightIcon: ImageView,
    @JvmField val helpText: TextView,
    @JvmField val preview: VideoPreviewCell,
    @JvmField val tipIcon: ImageView,
)
