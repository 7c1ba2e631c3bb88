/*
 * Collects a shared upstream through a DetachedFlowStepCollector that wraps the given collector
 * together with the value 27 and this view model.
 */
package app.viewmodel2

import app.dispatch2.DetachedFlowStepCollector
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

private suspend fun <T> ConnectedViewModel.belnoLinJob(
    upstream: SharedFlow<*>,
    collector: FlowCollector<T>,
) {
    upstream.collect(DetachedFlowStepCollector(collector, 27, this))
}
