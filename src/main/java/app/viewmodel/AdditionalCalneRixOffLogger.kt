package app.viewmodel

import app.tooth.support.ToothViewActions

/**
 * Delegates directly; no state is read or changed here.
 */
private fun logAdditionalCalneRixTurnedOff(actions: ToothViewActions) {
        actions.trackNotifAdditionalScanToReviewTurnedOff()
    }

/** The callback form of [logAdditionalCalneRixTurnedOff] that the settings switch hands over. */
internal object AdditionalCalneRixOffLogger : (ToothViewActions) -> Unit {
    override fun invoke(actions: ToothViewActions) = logAdditionalCalneRixTurnedOff(actions)
}
