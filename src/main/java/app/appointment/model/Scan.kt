/*
 * Records a scan's date, id, optional aligner index and action, and a comparison flag.
 */
package app.appointment.model

import app.messaging.AlignerAction
import java.util.Date

data class Scan(
    val date: Date,
    val id: Int,
    val alignerIndex: Int?,
    val goLiveInstruction: AlignerAction?,
    val currentComparaison: Boolean
)
