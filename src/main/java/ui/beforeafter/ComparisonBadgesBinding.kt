package ui.beforeafter

import android.widget.ImageView
import android.widget.TextView

/** The before and after thumbnails of fragment_comparison with their dates. */
class ComparisonBadgesBinding(
    @JvmField val beforeImage: ImageView,
    @JvmField val afterImage: ImageView,
    @JvmField val beforeDate: TextView,
    @JvmField val afterDate: TextView,
)
