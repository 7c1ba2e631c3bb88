/*
 * Callable that has the given ToothViewActions track the scan-published notification turning on.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

class LogScanPublishedOnRef : (ToothViewActions?) -> Unit {
    override fun invoke(p1: ToothViewActions?) {
        p1!!.trackNotifScanPublishedTurnedOn()
    }
}
