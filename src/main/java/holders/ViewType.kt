package holders

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the two-line action cell layout, filled view by view after the lookups.
 */
class ViewType {
    lateinit var dotView: TextView
    lateinit var iconView: ImageView
    lateinit var avatarView: ImageView
    lateinit var badgeView: TextView
    lateinit var labelView: TextView
    lateinit var rootView: ConstraintLayout
    lateinit var subtitleView: TextView
}
