/*
 * Asks the dentist repository whether the current patient should sync, then posts the matching
 * enabled or disabled event.
 */
package app.viewmodel

import uistate.NotificationsDisabled
import uistate.NotificationsEnabled

internal class NotificationStateCollector(
    private val owner: AccountProfileViewModel
) {
    suspend fun run() {
        val enabled = owner.dentistRepository.shouldSync(owner.currentPatient())
        owner.postEvent(if (enabled) NotificationsEnabled else NotificationsDisabled)
    }
}
