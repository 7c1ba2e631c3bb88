/*
 * Screen state for a scheduled date, with hidden and connection flags.
 */
package app.events

import java.util.Date

data class Scheduled(val date:Date,
                     val hidden:Boolean,
                     val isOnlyPatientConnected:Boolean):BaseScreen()
