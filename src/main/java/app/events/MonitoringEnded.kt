/*
 * Screen state for ended monitoring, with the patient name and two link flags.
 */
package app.events

data class MonitoringEnded(val isOnlyPatientConnected:Boolean, val patientName:String,
    val isLinkedWithAcmePractice:Boolean):BaseScreen() {

}
