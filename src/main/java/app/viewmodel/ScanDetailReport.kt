package app.viewmodel

import app.domain.user.PreviousScan
import app.model.PatientIdentity
import app.scan4.NotificationEventType
import app.storage.PreviousScanStoreImpl
import app.sync.MessageV2Repository
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.data.scanevent.EventMetadata.ScanComment
import kotlinx.coroutines.flow.first

// What ScanDetailViewModel.buildScanInfo reads to fill the report row of a scan's info section.

/** The patient the scan detail screen follows (the view model's identity). */
internal val ScanDetailViewModel.session: PatientIdentity
    get() = params

/**
 * The report the practice sent about [scan]: the ScanComment of the patient's newest scan report
 * message (event ScanReportSentToPatient) whose scan id is the scan's; null when none is stored.
 * The stored messages are read once (MessageV2Repository.observeMessages).
 */
suspend fun PreviousScanStoreImpl.findPhoto(identity: PatientIdentity, scan: PreviousScan): ScanComment? {
    val messages = kodein.instance<MessageV2Repository>()
        .observeMessages(identity.userId, identity.accountUserId)
        .first()
    return messages.asReversed().firstNotNullOfOrNull { message ->
        val event = message.event
        (event.metadata as? ScanComment)
            ?.takeIf { event.type == NotificationEventType.ScanReportSentToPatient && it.scanId == scan.id }
    }
}

/** The report's text, as the info section shows it (ScanInfoSection.scanReport). */
val ScanComment.url: String?
    get() = comment
