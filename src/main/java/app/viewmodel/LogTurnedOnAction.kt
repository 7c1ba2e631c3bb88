/*
 * Stateless singleton callback that calls trackNotifSupportMessageTurnedOn on the ToothViewActions
 * it receives.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

internal object LogTurnedOnAction : Function1<ToothViewActions, Unit> {
    override operator fun invoke(viewActions: ToothViewActions) {
        viewActions.trackNotifSupportMessageTurnedOn()
    }
}
