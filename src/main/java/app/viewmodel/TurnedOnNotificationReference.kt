/*
 * Holds a function reference to the turned-on tracking action on `ToothViewActions`.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

internal object TurnedOnNotificationReference {
    @JvmField
    val TURNED_ON: (ToothViewActions) -> Unit = ToothViewActions::trackNotifPatientMessageTurnedOn
}
