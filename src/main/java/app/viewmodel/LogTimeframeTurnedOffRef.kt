/*
 * A function object that calls trackNotifTimeframeReachedTurnedOff on the ToothViewActions it is
 * given.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

object LogTimeframeTurnedOffRef : (ToothViewActions) -> Unit {
    override fun invoke(target: ToothViewActions) {
        target.trackNotifTimeframeReachedTurnedOff()
    }
}
