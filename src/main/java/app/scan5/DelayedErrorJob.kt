/*
 * After waiting the given milliseconds, disables the owning presenter's scanner and reports a
 * PhotoNotTakenException that carries the delay.
 */
package app.scan5

import app.dental.PhotoNotTakenException
import app.navigation.NavigationHelper
import kotlinx.coroutines.delay

internal suspend fun NavigationHelper.delayedErrorJob(millis: Long) {
    delay(millis)
    val scanPresenter = owner as ScanPresenter
    scanPresenter.navigator.disableScanner()
    scanPresenter.onError(PhotoNotTakenException(millis))
}
