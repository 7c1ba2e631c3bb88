package app.ui.notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the additional scan center screen (AdditionalScanCenterActivity): app bar,
 * banner, empty state and the list with pull-to-refresh.
 */
class ScanCenterBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val banner: Banner,
    @JvmField val emptyStateGroup: Group,
    @JvmField val emptyStateIcon: ImageView,
    @JvmField val emptyStateText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val refreshLayout: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
