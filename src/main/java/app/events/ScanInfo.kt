package app.events

import agenda.item.Event
import app.domain.user.ScanStatus
import app.messaging.AlignerAction
import app.model.Auth
import java.util.Date

/**
 * Route for a single scan; alignerInfo, alignerAction and photoUrl may be null, but photoName may
 * not.
 */
data class ScanInfo(
    val date: Date,
    val alignerInfo: Int?,
    val alignerAction: AlignerAction?,
    val scanStatus: ScanStatus,
    val photoUrl: String?,
    val photoName: String,
    val id: Int,
    val auth: Auth,
    val expanded: Boolean,
    val events: List<Event>,
) : NavRoute() {
    /** The scan's id and its photo name (the angle GoToMessage carries) as ActionClickListener reads them. */
    @JvmField val scanId: Int = id
    @JvmField val title: String = photoName
}
