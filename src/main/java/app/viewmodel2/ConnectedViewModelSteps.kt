package app.viewmodel2

import app.sync.SyncCoordinator
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

// The names that ConnectedViewModel's own steps in this package (ForcedRefreshJob, ...) read.

/** The signed-in account whose session this view model's calls use ([ConnectedViewModel.accountId]). */
val ConnectedViewModel.sessionId: Int
    get() = accountId

/** The accounts' sync: the pending update, the full sync, then the account selected again (SyncCoordinator.markSynced). */
val ConnectedViewModel.syncSource: SyncCoordinator
    get() = kodein.instance()
