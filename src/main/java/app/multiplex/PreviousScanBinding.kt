package app.multiplex

import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bogdwellers.pinchtozoom.view.ImageViewPager

/**
 * View binding of the full-screen photo viewer of a previous scan (layout 2131624012): the
 * loading spinner, the page counter, the next-session button and the photo pager.
 */
class PreviousScanBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val imagesTotal: TextView,
    @JvmField val nextSession: ImageButton,
    @JvmField val imageViewPager: ImageViewPager,
)
