/*
 * Loads the record list and posts it, with the force flag, in a ShowSwitchUserDialog event.
 */
package app.viewmodel2

import app.action2.ShowSwitchUserDialog
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

private suspend fun ConnectedViewModel.listUpdateJob(
    force: Boolean
) {
    val all = loadRecords()
    postEvent(ShowSwitchUserDialog(all, force))
}
