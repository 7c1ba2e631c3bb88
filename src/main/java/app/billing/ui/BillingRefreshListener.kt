package app.billing.ui

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.SyncItems
import kotlinx.coroutines.launch

/**
 * The billing screen's pull to refresh (the callback dispatcher's kind 18): the view model syncs
 * its items again, posting the refresh start and end the screen's spinner follows.
 */
class BillingRefreshListener(private val kind: Int, private val owner: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            18 -> {
                val viewModel = (owner as BillingFragment).getViewModel()
                viewModel.viewModelScope.launch { SyncItems(viewModel) }
            }
            else -> throw IllegalArgumentException("BillingRefreshListener kind $kind")
        }
    }
}
