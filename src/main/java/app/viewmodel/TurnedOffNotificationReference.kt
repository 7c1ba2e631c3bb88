/*
 * Holds a function reference to the turned-off tracking action on `ToothViewActions`.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

internal object TurnedOffNotificationReference {
    @JvmField
    val TURNED_OFF: (ToothViewActions) -> Unit = ToothViewActions::trackNotifPatientMessageTurnedOff
}
