/*
 * Reads the flags for the owner's account from its session, keeps only the PracticeAppHome entries
 * and posts them in a ShowChangelog event.
 */
package app.viewmodel

import app.domain.user.PracticeAppHome
import app.events.ShowChangelog

class FilterNotificationsCoroutine(private val owner: DashboardViewModel) {
    suspend fun run() {
        val allUpdates = owner.getSession().getFlags(owner.accountId)
        val unreadUpdates = allUpdates.filterIsInstance<PracticeAppHome>()
        owner.postEvent(ShowChangelog(unreadUpdates))
    }
}
