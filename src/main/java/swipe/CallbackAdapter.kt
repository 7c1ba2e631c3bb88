package swipe

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h43.jalrarix.ui.message.MessageListActivity

/**
 * Pull-to-refresh of a list screen, by kind: 1 is the message list, which marks itself refreshing
 * (MessageListActivity.finishRefresh clears it) and loads its messages again from the first page.
 */
class CallbackAdapter(private val kind: Int, private val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val activity = target as MessageListActivity
                activity.isRefreshing = true
                activity.viewModel.refresh()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
