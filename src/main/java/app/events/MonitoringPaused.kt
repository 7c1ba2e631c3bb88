/*
 * Screen state for paused monitoring, holding the resume date and a connection flag.
 */
package app.events

import java.util.Date

data class MonitoringPaused(
    val resumeDate:Date, val isOnlyPatientConnected:Boolean):BaseScreen() {

}
