package databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.scanlib.ui.view.video.VideoSurfaceView

/**
 * Views of the morphing page (layout item_scan_row): the date label over the video, the video
 * surface and the review button.
 */
class ItemScanRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val overlayLabel: TextView,
    @JvmField val videoSurface: VideoSurfaceView,
    @JvmField val btnReview: Button,
)
