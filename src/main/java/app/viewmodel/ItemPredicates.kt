/*
 * Holds untyped lambdas used as filters, mappers and delay selectors. Each one except
 * IS_SESSION_EVENT casts its Any argument to the type it expects, so a value of another type
 * throws ClassCastException. The delay lambdas return 0 when a list holds either of two marker
 * types and 500 otherwise. The filters test event types, review statuses and photo fields.
 * eventListDebounce gives TASK_DELAY a typed List parameter.
 */
package app.viewmodel

import app.dispatch6.EventFilter
import app.events.DismissLoading
import app.events.MessageByPatient
import app.events.ScanDetail
import app.events.ScanInfo
import app.events.ScanPhoto
import app.media3.VideoUrl
import app.messaging.MessageV2
import agenda.item.IdleState
import app.appointment.model.Message as MessageItem
import app.appointment.model.Patient as PatientItem
import app.domain.user.PhotosetPhoto
import app.domain.user.PreviousScanPhoto
import app.model.Patient
import app.model.Patient3
import app.scan4.Event
import app.scan4.NotificationEventType

object ItemPredicates {
    val COMFORT_SCAN_STATUS = (
        { event: Any ->
            val event = event as Event
            // Both conditions must hold; for example, ComfortScanPublished with review status 3
            // gives false.
            event.type in
                listOf(
                    NotificationEventType.ComfortScanCancelledByPatient,
                    NotificationEventType.ComfortScanPublished,
                ) &&
                event.reviewStatus in listOf(1, 2, 4)
        }
    )

    // No delay while a patient or idle item is present
    val ALERT_DELAY = (
        { items: Any ->
            val items = items as List<*>
            // An empty list matches neither type and gets 500.
            if (items.any { it is PatientItem } || items.any { it is IdleState }) 0L else 500L
        }
    )

    val FLAGGED_ORDER = (
        { order: Any ->
            val order = order as Patient
            // A null practice gives false; otherwise the result is the practice's enablePayments
            // flag.
            val practice = order.practice
            (practice != null && practice.enablePayments)
        }
    )

    /**
     * RESULT_VALID and RESULT_PRESENT both return session.phone as is, so they agree for every
     * session.
     */
    val RESULT_VALID = (
        { session: Any ->
            val session = session as Patient3
            (session.phone)
        }
    )

    val RESULT_PRESENT = (
        { session: Any ->
            val session = session as Patient3
            (session.phone)
        }
    )

    val NO_OP_ACTION = (
        { preference: Any ->
            val preference = preference as Pair<*, *>
            // The Pair cast is the only effect: a non-Pair throws, and any Pair yields Unit.
            // NO_OP_ACTION_2 behaves the same way.
            Unit
        }
    )

    val HAS_LINK = (
        { session: Any ->
            val session = session as MessageV2
            (session.attachmentUrl != null)
        }
    )

    val ID_AS_LONG = (
        { session: Any ->
            val session = session as MessageV2
            (session.id).toLong()
        }
    )

    /**
     * This is the HAS_LINK test applied to the message inside the MessageItem.
     */
    val HAS_SESSION = (
        { item: Any ->
            val item = item as MessageItem
            (item.message.attachmentUrl != null)
        }
    )

    val SESSION_VALUE = (
        { item: Any ->
            val item = item as MessageItem
            (item.message.text)
        }
    )

    /**
     * With no cast, this lambda never throws; any other type just gives false.
     */
    val IS_SESSION_EVENT = (
        { item: Any ->
            (item is MessageItem)
        }
    )

    val NO_OP_ACTION_2 = (
        { preference: Any ->
            val preference = preference as Pair<*, *>
            Unit
        }
    )

    val SYNC_DELAY = (
        { items: Any ->
            val items = items as List<*>
            // For example, [MessageByPatient] gives 0 and [x] gives 500.
            if (items.any { it is MessageByPatient } || items.any { it is DismissLoading }) 0L else 500L
        }
    )

    val IS_PENDING_CASE = (
        { event: Any ->
            val event = event as Event
            // Delegates entirely to EventFilter.matches, as IS_PENDING_CASE_2 does.
            EventFilter.matches(event)
        }
    )

    val ALERT_DELAY_2 = (
        { items: Any ->
            val items = items as List<*>
            // Same rule as ALERT_DELAY.
            if (items.any { it is PatientItem } || items.any { it is IdleState }) 0L else 500L
        }
    )

    val TASK_DELAY = (
        { items: Any ->
            val items = items as List<*>
            // For example, [ScanDetail, x] gives 0 and [x] gives 500.
            if (items.any { it is ScanInfo } || items.any { it is ScanDetail }) 0L else 500L
        }
    )

    val NOTIFICATION_FILTER = (
        { event: Any ->
            val event = event as Event
            // The status is checked first, so the type list is consulted only for status 1, 2 or
            // 4; PatientGoalOverdue with status 1 passes.
            event.reviewStatus in listOf(1, 2, 4) &&
                event.type in
                listOf(
                    NotificationEventType.TimeframeNotificationPublished,
                    NotificationEventType.PatientGoalOverdue,
                    NotificationEventType.PatientAlignersModifiedByPatient,
                    NotificationEventType.SupportSentMessageAboutPatient,
                )
        }
    )

    val IS_PENDING_CASE_2 = (
        { event: Any ->
            val event = event as Event
            EventFilter.matches(event)
        }
    )

    val ITEM_VALUE = (
        { scan: Any ->
            val scan = scan as PreviousScanPhoto
            (scan.name)
        }
    )

    val ITEM_MAPPER = (
        { scan: Any ->
            val scan = scan as PreviousScanPhoto
            // The arguments are passed in the order originalPhotoUrl, then name.
            ScanPhoto(scan.originalPhotoUrl, scan.name)
        }
    )

    val PAIR_MAPPER = (
        { video: Any ->
            val video = video as VideoUrl
            // The title comes first and the video URL second.
            Pair(video.title, video.videoUrl)
        }
    )

    /**
     * Keeps only photos in state 1 whose label is set and is not "reject_all". A null label fails
     * before the state is checked.
     */
    val PAYLOAD_FILTER = (
        { video: Any ->
            val video = video as PhotosetPhoto
            (
                video.evaluationLabel != null &&
                    video.evaluationLabel != "reject_all"
            ) && video.state == 1
        }
    )

    /**
     * Returns the label unchanged; it can be null for photos that PAYLOAD_FILTER would reject.
     */
    val PAYLOAD_VALUE = (
        { video: Any ->
            val video = video as PhotosetPhoto
            (video.evaluationLabel)
        }
    )
}

/**
 * How long the patient's event list waits before it is shown (PatientInfoViewModel): at once when
 * it holds a scan, 500 ms otherwise, so placeholders do not flash while pages load.
 */
internal fun eventListDebounce(items: List<Any>): Long = ItemPredicates.TASK_DELAY(items)
