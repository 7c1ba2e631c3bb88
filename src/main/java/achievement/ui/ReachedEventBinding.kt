package achievement.ui

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Views of layout/activity_reached_event that the reached-badge screen binds. */
class ReachedEventBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val actionButton: Button,
    @JvmField val badgeImage: ImageView,
    @JvmField val closeButton: Button,
    @JvmField val descriptionText: TextView,
    @JvmField val shareButton: Button,
    @JvmField val titleText: TextView,
)
