/*
 * Suspends while it collects the camera fragment's view model LiveData as a flow. It returns at
 * once if the camera, holder or LiveData is null.
 */
package camera

import app.collect.UiEventCollector
import app.dispatch2.DetachedFlowStepCollector
import androidx.lifecycle.asFlow

internal suspend fun CameraController.collectFlowSuspend() {
    val host = camera ?: return
    val fragment = host.fragment
    val holder = fragment.viewModelHolder ?: return
    val liveData = holder.liveDataHolder.liveData() ?: return
    val flow = liveData.asFlow()
    val collector = UiEventCollector(8, this)
    // Suspends for as long as the LiveData flow is collected.
    flow.collect(DetachedFlowStepCollector(collector, 12, this))
}
