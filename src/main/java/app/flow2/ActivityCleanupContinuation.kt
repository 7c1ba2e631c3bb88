/*
 * Refreshes accounts behind a progress dialog, logs ordinary failures, and dismisses the dialog on
 * every exit path.
 */
package app.flow2

import com.h43.jalrarix.ui.accountlist.AccountListActivity
import kotlin.coroutines.cancellation.CancellationException

private suspend fun AccountListPresenterImpl.flow2_onJournalSubscribed() {
    try {
        (owner as AccountListActivity).showAccountsProgressDialog()
        accountRepository.refreshAccounts()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.error(e)
    } finally {
        (owner as AccountListActivity).progressDialog?.dismiss()
    }
}
