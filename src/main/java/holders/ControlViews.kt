package holders

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * View binding of the counter card layout.
 */
class ControlViews(
    @JvmField val icon: ImageView,
    @JvmField val label: TextView,
    @JvmField val container: ConstraintLayout,
    @JvmField val shimmer: ShimmerFrameLayout,
    @JvmField val value: TextView,
)
