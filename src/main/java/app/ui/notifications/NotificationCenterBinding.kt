package app.ui.notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the notification center (NotificationCenterActivity): app bar, banner, the
 * filter chips in their group (in the order of their ids), empty state (icon, message) and the
 * list with pull-to-refresh.
 */
class NotificationCenterBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val banner: Banner,
    @JvmField val chipAlert: Chip,
    @JvmField val chipAll: Chip,
    @JvmField val chipGoal: Chip,
    @JvmField val chipGroup: ChipGroup,
    @JvmField val chipInfo: Chip,
    @JvmField val chipWarning: Chip,
    @JvmField val emptyGroup: Group,
    @JvmField val icon: ImageView,
    @JvmField val message: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val refreshLayout: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
