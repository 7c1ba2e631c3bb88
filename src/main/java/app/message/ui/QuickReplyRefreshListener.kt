package app.message.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.reload
import com.h43.jalrarix.ui.message.QuickReplyActivity

/**
 * Pull-to-refresh of a screen, by kind: 2 is the quick-reply list, which loads its replies again
 * (the list shows its loading state until they are back).
 */
class QuickReplyRefreshListener(private val kind: Int, private val owner: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            2 -> (owner as QuickReplyActivity).viewModel.reload()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
