/*
 * Checks the stored accounts once when a retry prompt fires. It dispatches the single account when
 * exactly one is stored, and returns to login when none is left.
 */
package app.flow2

import com.h43.jalrarix.ui.login.LoginFlowActivity
import android.content.Context
import android.content.Intent
import com.h43.jalrarix.ui.accountlist.AccountListActivity
import kotlinx.coroutines.flow.first

private suspend fun AccountListPresenterImpl.flow2_onRetryPrompt() {
    val viewModel = accountRepository.accountsFlow.first()
    // first() takes one snapshot of the accounts flow; with two or more accounts neither branch
    // runs and nothing happens.
    if (viewModel.size == 1) dispatchEvent(viewModel.first(), null)
    else if (viewModel.isEmpty()) {
        // no account left: restart the login flow in a fresh task
        val context: Context = owner as AccountListActivity
        val intent = Intent(context, LoginFlowActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the account list from the back stack, so Back
        // cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
