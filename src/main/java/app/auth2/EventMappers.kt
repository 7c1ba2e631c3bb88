package app.auth2

import app.scan4.Event
import app.scan4.EventPage
import app.scan4.HasEventScanId
import app.scan4.ListItem
import app.scan4.NotificationEventType
import app.scan4.PublicUser
import app.scan4.ServiceUser
import app.scan4.Severity
import app.scan4.StaffUser
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.h43.jalrarix.data.scanevent.EventMetadata
import com.h43.jalrarix.net.API
import java.util.Date

/*
 * Maps the backend's events (com.h43.jalrarix.net.API) onto app.scan4, stored under the account
 * they were loaded for; the codes are those app.util3.UserInfoMapper and EventMapper read back.
 */

/** A page of events and the cursor of the next one. */
fun API.CursorList<API.Event>.toEventPage(accountId: Int): EventPage =
    EventPage(ArrayList(items.map { it.toEvent(accountId) }), cursor.after)

/** A new event has no stored row yet and no review status (0); creation_date is epoch seconds. */
fun API.Event.toEvent(accountId: Int): Event {
    val eventType = NotificationEventType.valueOf(type)
    val details = metadataOf(eventType)
    return Event(
        null, accountId, event_id, eventType, Date(creation_date * 1000L), action_required, is_resolved,
        Severity.valueOf(level), title, content, details, by.toUser(accountId), about.toUser(accountId), 0,
        details?.eventScanId,
    )
}

/**
 * The metadata class per event type, as EventMapper.toReviewEvent parses the stored JSON. The wire
 * keys are API.EventMetadata's (scan_id, from_aligner_index, ...): the snake_case of these classes'
 * names, except where API.EventMetadata names them otherwise (mapped here).
 */
private fun API.Event.metadataOf(eventType: NotificationEventType): HasEventScanId? {
    val wire = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    val type: Class<out HasEventScanId> = when (eventType.ordinal) {
        0, 1, 4, 6, 8, 9, 10, 11, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> EventMetadata.ScanComment::class.java
        2 -> EventMetadata.AlignerChange::class.java
        7 -> return Gson().fromJson(metadata, API.EventMetadata.GroupMessage::class.java)
            .run { EventMetadata.GroupMessage(num_total, num_aborted, num_sent) }
        12, 13 -> return Gson().fromJson(metadata, API.EventMetadata.MonitoringChange::class.java)
            .run { EventMetadata.MonitoringChange(comment, Date(resume_date * 1000L)) }
        14 -> EventMetadata.Aligner::class.java
        15 -> return Gson().fromJson(metadata, API.EventMetadata.AlignerReached::class.java)
            .run { EventMetadata.AlignerReached(scan_id, aligner_index_reached, aligner_index_remaining) }
        16 -> EventMetadata.Scanbox::class.java
        else -> return null
    }
    return wire.fromJson(metadata, type)
}

/**
 * user_type public/staff/service and the roles as UserInfoMapper stores them; a role the app does
 * not know is "unknown". A user without a backend id gets position -1, as service users do.
 */
fun API.UserInfo.toUser(accountId: Int): ListItem = when (user_type) {
    "public" -> PublicUser(
        id ?: -1, accountId, firstname, lastname, fullname, profile_id, email, avatar?.url,
        when (role) { "doctor" -> 1; "patient" -> 2; "guardian" -> 3; else -> 4 },
    )
    "staff" -> StaffUser(
        id ?: -1, accountId, firstname, lastname, fullname, email,
        when (role) { "practiceEmployee" -> 1; "dsoEmployee" -> 2; else -> 3 },
    )
    "service" -> ServiceUser(accountId, fullname)
    else -> throw IllegalArgumentException("No user type $user_type")
}
