/*
 * Runs one of three account-list actions when invoked, chosen by the kind fixed at construction: 0
 * starts LoginFlowActivity; 1 sets the automatic_logout_flag and automatic_logout_dental_pro_flag
 * preferences to false and then refreshes the presenter's connectivity; any other value launches
 * an AccountRouteContinuation on the presenter's scope.
 */
package app.account2

import android.content.Intent
import app.account.FalseSupplier
import app.flow2.AccountRouteContinuation
import app.ui3.BaseActivity2
import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.login.LoginFlowActivity

class AccountListActions(
    private val activity: AccountListActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, LoginFlowActivity::class.java))
            1 -> {
                val presenter = activity.presenter
                val state = presenter.syncState
                state.repository.accountPreferences
                    .get("automatic_logout_flag", FalseSupplier.FALSE_SUPPLIER_2)
                    .set(false)
                state.repository.accountPreferences
                    .get("automatic_logout_dental_pro_flag", FalseSupplier.FALSE_SUPPLIER_3)
                    .set(false)
                presenter.connectivity.refresh()
            }
            else -> {
                // The scope must be a BaseActivity2 or the cast throws ClassCastException before
                // anything launches, and the continuation is built with a null second argument.
                val presenter = activity.presenter
                (presenter.scope as BaseActivity2).launchWhenStarted(
                    AccountRouteContinuation(presenter, null)
                )
            }
        }
    }
}
