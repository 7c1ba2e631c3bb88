/*
 * Stateless singleton callback that calls trackNotifSupportMessageTurnedOff on the
 * ToothViewActions it receives.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

internal object LogTurnedOffAction : Function1<ToothViewActions, Unit> {
    override operator fun invoke(actions: ToothViewActions) {
        actions.trackNotifSupportMessageTurnedOff()
    }
}
