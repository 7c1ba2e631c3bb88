/*
 * Callable that has the given ToothViewActions track the scan-published notification turning off.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions

class LogScanPublishedOffRef : (ToothViewActions?) -> Unit {
    override fun invoke(p1: ToothViewActions?) {
        p1!!.trackNotifScanPublishedTurnedOff()
    }
}
