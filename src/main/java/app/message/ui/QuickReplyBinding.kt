package app.message.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the quick replies screen (QuickReplyActivity): app bar, empty state, list with
 * pull-to-refresh, and the search field.
 */
class QuickReplyBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val emptyGroup: Group,
    @JvmField val emptyImage: ImageView,
    @JvmField val emptyText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val searchView: SearchView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
