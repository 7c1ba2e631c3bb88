package app.message.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the message list screen (MessageListActivity): app bar, empty state, list and
 * its pull-to-refresh layout.
 */
class MessageListBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val emptyGroup: Group,
    @JvmField val icon: ImageView,
    @JvmField val emptyText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
