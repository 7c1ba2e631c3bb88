package app.viewmodel

import app.tooth.support.ToothViewActions

/**
 * Delegates directly; no state is read or changed here.
 */
private fun logAdditionalCalneRixTurnedOn(actions: ToothViewActions) {
        actions.trackNotifAdditionalScanToReviewTurnedOn()
    }

/** The callback form of [logAdditionalCalneRixTurnedOn] that the settings switch hands over. */
internal object AdditionalCalneRixOnLogger : (ToothViewActions) -> Unit {
    override fun invoke(actions: ToothViewActions) = logAdditionalCalneRixTurnedOn(actions)
}
