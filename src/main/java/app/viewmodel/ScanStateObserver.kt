/*
 * Syncs the account type under withAccount. CANCELLED cancels, RESET resets and posts
 * AccountResetEvent, and any other result is ignored.
 */
package app.viewmodel

import events.AccountResetEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.AccountResult

private suspend fun AccountCheckViewModel.scanStateObserver(scope: CoroutineScope) {
        accountManager.withAccount(accountId) {
            accountManager.accountTypeSync()
        }.let {
            when (it) {
                AccountResult.CANCELLED -> {
                    cancel()
                }
                AccountResult.RESET -> {
                    reset()
                    postEvent(AccountResetEvent)
                }
                else -> {

                }
            }
        }
        // Launched in the caller's scope once the sync returns, whatever its result.
        scope.launch {
            logoutStatusDispatcher()
        }
    }
