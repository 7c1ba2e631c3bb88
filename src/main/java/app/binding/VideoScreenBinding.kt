package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the video screen (layout 2131624010) below its root, in layout order; the fourth is
 * the progress bar.
 */
class VideoScreenBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
)
