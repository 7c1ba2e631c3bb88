/*
 * Screen state for stopped monitoring, with the patient name and a connection flag.
 */
package app.events

data class MonitoringStopped(val patientName:String, val isOnlyPatientConnected:Boolean):BaseScreen() {

    // hash and text list isOnlyPatientConnected first
    override fun hashCode(): Int {
        // Booleans hash to 1231 for true, so true with name hash 0 gives 38161.
        return isOnlyPatientConnected.hashCode() * 31 + patientName.hashCode()
    }

    override fun toString(): String {
        return "MonitoringStopped(isOnlyPatientConnected=$isOnlyPatientConnected, patientName=$patientName)"
    }
}
