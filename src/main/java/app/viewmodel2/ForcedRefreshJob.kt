/*
 * Marks this session as synced in the sync source, passing true.
 */
package app.viewmodel2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

private suspend fun ConnectedViewModel.forcedRefreshJob() {
    syncSource.markSynced(sessionId, true)
}
