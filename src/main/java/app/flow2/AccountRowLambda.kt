package app.flow2

import app.model.Patient3 as Account
import com.h43.jalrarix.ui.accountlist.AccountListActivity

/**
 * Kind 12 of the merged one-argument lambda of app.dispatch7 (its other kinds are library
 * internals), moved here: the account tapped in the account list is opened by the list's
 * presenter (AccountSyncContinuation's dispatchEvent with no install flag), once: a launch that
 * repeats on each start would open the account again on every return to the list.
 */
class AccountRowLambda(@JvmField val kind: Int, @JvmField val capture: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            12 -> {
                val account = p1 as Account
                val activity = capture as AccountListActivity
                val presenter: AccountListPresenter = activity.presenter
                activity.collectFlow { presenter.dispatchEvent(account, null) }
                Unit
            }
            else -> throw IllegalArgumentException("AccountRowLambda kind $kind")
        }
    }
}
