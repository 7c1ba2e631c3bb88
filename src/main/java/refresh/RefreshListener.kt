package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeFragment

/**
 * Pull-to-refresh listener of a screen, picked by [kind]: kind 29 is the doctor dashboard
 * (app.home.HomeFragment), whose pull reloads the counts.
 */
class RefreshListener(private val kind: Int, private val owner: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            29 -> (owner as HomeFragment).getViewModel().refresh()
            else -> throw IllegalArgumentException("RefreshListener kind $kind")
        }
    }
}
