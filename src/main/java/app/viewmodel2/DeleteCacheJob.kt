/*
 * Asks the data source to sync the account keyed by this session id.
 */
package app.viewmodel2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

private suspend fun ConnectedViewModel.deleteCacheJob() {
    dataSource.syncAccount(userId = sessionId)
}
