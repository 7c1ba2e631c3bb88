package session

import androidx.lifecycle.lifecycleScope
import app.di.RetryAction
import app.sync.AccountManager
import app.ui3.BaseScanActivity
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.launch

/**
 * Ends the session of a screen's account when the screen learns it is no longer valid (the
 * notification center's Logout event): the account is signed out with its stored data cleared
 * (AccountManager.logout), then the app restarts at its entry screen (BaseActivity.handle).
 */
object LogoutHelper {

    @JvmStatic
    fun logout(activity: BaseScanActivity) {
        val accounts: AccountManager = activity.appKodein().instance()
        val accountId = activity.maintenanceId
        activity.lifecycleScope.launch {
            accounts.logout(accountId)
            activity.handle(RetryAction.retry)
        }
    }
}
