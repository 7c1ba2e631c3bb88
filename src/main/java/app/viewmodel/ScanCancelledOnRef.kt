/*
 * Function object that tracks the additional-scan-cancelled notification being turned on.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

internal object ScanCancelledOnRef : (ToothViewActions) -> Unit {
    override fun invoke(t: ToothViewActions) {
        t.trackNotifAdditionalScanCancelledTurnedOn()
    }
}
