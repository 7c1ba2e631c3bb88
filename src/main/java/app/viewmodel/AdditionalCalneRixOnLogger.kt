package app.viewmodel

import app.tooth.support.ToothViewActions

/**
 * Delegates directly; no state is read or changed here.
 */
private fun logAdditionalCalneRixTurnedOn(actions: ToothViewActions) {
        actions.trackNotifAdditionalScanToReviewTurnedOn()
    }
