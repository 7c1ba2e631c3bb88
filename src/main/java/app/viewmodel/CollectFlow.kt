/*
 * Suspends while collecting the view model's shared state into a UiEventCollector.
 */
package app.viewmodel

import app.collect.UiEventCollector
import app.viewmodel2.MonitoringViewModel

internal suspend fun CollectFlow(vm: MonitoringViewModel) {
    vm.sharedState.collect(UiEventCollector(16, vm))
}
