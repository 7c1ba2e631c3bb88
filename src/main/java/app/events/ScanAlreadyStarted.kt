/*
 * A NavigationEvent naming the patient whose scan has already been started.
 */
package app.events

data class ScanAlreadyStarted(val patientName: String) : NavigationEvent()
