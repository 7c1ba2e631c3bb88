/*
 * Reloads the patient search results, passing true to reloadResults.
 */
package app.viewmodel

suspend fun PatientSearchViewModel.enableFlag() {
    reloadResults(true)
}
