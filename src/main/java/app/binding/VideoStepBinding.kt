package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of a looping instruction video step (layout 2131624119) below its root, in layout order:
 * button, label, video frame, video surface, help button.
 */
class VideoStepBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
)
