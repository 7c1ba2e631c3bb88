/*
 * Sets account flags for the patient's accountUserId from a one-element list holding the given
 * Prescan.
 */
package app.flow2

import app.domain.user.Prescan

internal suspend fun sendSingleItem(presenter: PrescanPresenterImpl, item: Prescan){
        presenter.scanHistory.setAccountFlags(presenter.patientIdentity.accountUserId, listOf(item))
    }
