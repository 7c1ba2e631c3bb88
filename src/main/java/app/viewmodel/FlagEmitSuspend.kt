/*
 * Suspend helper that emits the given flag on the patient info view model's refreshTrigger.
 */
package app.viewmodel

private suspend fun PatientInfoViewModel.emitFlag(param: Boolean) {
    refreshTrigger.emit(param)
}
