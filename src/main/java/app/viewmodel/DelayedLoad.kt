/*
 * Posts a cancel action, waits two seconds, then reports cancellation to the request's
 * capture-planning listener.
 */
package app.viewmodel

import app.events.CancelAction
import kotlinx.coroutines.delay

internal suspend fun DelayedLoad(vm: ScanUploadViewModel) {
    vm.postEvent(CancelAction.INSTANCE)
    delay(2000L)
    vm.uploader.getCapturePlanningListener(vm.scanRequest).onCancelled()
}
