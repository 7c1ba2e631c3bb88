package views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the avatar widget (ui.widgets.AvatarView): the loaded image, the loading
 * placeholder, the icon and the text next to them.
 */
class ControlViews(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val primaryView: ImageView,
    @JvmField val secondaryView: ImageView,
    @JvmField val accessoryView: ImageView,
    @JvmField val trailingView: TextView,
)
