/*
 * A NavigationEvent holding a forceGo flag together with the patient's name.
 */
package app.events

data class ForceGoConfirmation(val forceGo: Boolean, val patientName: String) : NavigationEvent()
