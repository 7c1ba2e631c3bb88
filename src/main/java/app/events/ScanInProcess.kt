/*
 * Screen state for a scan in process, with the patient name and a connection flag.
 */
package app.events

data class ScanInProcess(val patientName:String, val isOnlyPatientConnected:Boolean):BaseScreen() {

    // hash and text list isOnlyPatientConnected first
    override fun hashCode(): Int {
        // False hashes to 1237, so false with name hash 0 gives 38347.
        return isOnlyPatientConnected.hashCode() * 31 + patientName.hashCode()
    }

    override fun toString(): String {
        return "ScanInProcess(isOnlyPatientConnected=$isOnlyPatientConnected, patientName=$patientName)"
    }
}
