package layouts

import android.widget.ImageView
import android.widget.TextView

/**
 * The two compared images and the date of the newer one (fragment_comparison); kind tells the
 * layouts that share this shape apart.
 */
class ComparisonImagesBinding(
    @JvmField val date: TextView,
    @JvmField val right: ImageView,
    @JvmField val left: ImageView,
    @JvmField val kind: Int,
)
