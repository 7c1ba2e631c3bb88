/*
 * Function object that tracks the additional-scan-cancelled notification being turned off.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

internal object ScanCancelledOffRef : (ToothViewActions) -> Unit {
    override fun invoke(t: ToothViewActions) {
        t.trackNotifAdditionalScanCancelledTurnedOff()
    }
}
