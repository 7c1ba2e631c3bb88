package app.listeners

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings.MfaFragment
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.SettingsRefreshCoroutine
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh listener of a screen, picked by [kind]: kind 24 is the profile settings
 * (MfaFragment), whose pull reads the notification settings again.
 */
class SharedListener(private val kind: Int, private val owner: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            24 -> {
                val viewModel = (owner as MfaFragment).getViewModel() as AccountProfileViewModel
                viewModel.viewModelScope.launch(block = SettingsRefreshCoroutine(viewModel))
            }
            else -> throw IllegalArgumentException("SharedListener kind $kind")
        }
    }
}
