/*
 * Suspend entry point that reloads patient search results through fetchPatients.
 */
package app.viewmodel

internal suspend fun PatientSearchViewModel.updateSuspend2() {
    fetchPatients()
}
