/*
 * Collects the file events of the repository's machine for this identity into a UiEventCollector.
 */
package app.viewmodel

import app.collect.UiEventCollector
import app.model.PatientIdentity

internal suspend fun CollectStateTask(vm: ScanCardViewModel, identity: PatientIdentity) {
    vm.scanRepository.getMachine(identity).fileEvents.collect(UiEventCollector(17, vm))
}
