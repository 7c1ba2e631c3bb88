/*
 * Turns an array of timeline messages into the display list for the message screen. The list
 * starts with a NoneState marker unless a sync is running. Each message is then added under a
 * DateTitle that is inserted whenever its day changes. Each message becomes an Audio, Generic,
 * Aligner or LinkPreview item, depending on its attachment and any aligner instruction linked to
 * it. When there are no events and an adapter already exists, the messages are fetched from the
 * repository instead. The fetch only shows an error dialog on failure and returns an empty list.
 */
package app.viewmodel

import app.attachment.AttachmentType
import app.download.DownloadComplete
import app.download.DownloadIdle
import app.download.DownloadProgress
import app.events.Aligner
import app.events.Audio
import app.events.AudioProgress
import app.events.DateTitle
import app.events.Downloaded
import app.events.Downloading2
import app.events.Generic
import app.events.IdleDownload
import app.events.LinkPreview
import app.events.NoneState
import app.events.ShowErrorDialog
import app.messaging.AlignerInfo
import app.model.Patient3
import app.scan4.EventsError
import app.scan4.NotificationEventType
import app.tooth.support.DateUtils2
import app.util3.BaseProgress
import com.h43.jalrarix.data.scanevent.EventMetadata.Aligner as EventAligner
import com.h43.jalrarix.data.scanevent.EventMetadata.ScanComment
import java.util.Date

internal suspend fun MessageDoctorViewModel.buildTimeline(
  patient: Patient3,
  scanEvents: Array<TimelineMessage>,
  audioProgress: Map<Long, AudioProgress>,
  hasAdapter: Boolean,
  page: Int
): List<Any?> {
  if (scanEvents.isNotEmpty() || !hasAdapter) {
    val profile = patient.kind
    val timeline = mutableListOf<Any?>()
    // The marker is left out while syncing, so it is the first element only when present.
    if (!this.isSyncing) {
      timeline.add(NoneState.INSTANCE)
    }
    var lastDate: Date? = null
    for (entry in scanEvents) {
      val message = entry.event
      val scanEvent = message.scanEvent
      val type = scanEvent.type
      if (type == NotificationEventType.AlignerChangeInstructionSentToPatient) continue
      val date = message.date
      // Only calendar days are compared. For example, messages at 09:00 and 18:00 on one day share
      // one title, and a message on the next day adds a new title. lastDate moves only when a
      // title is added.
      if (lastDate == null || !DateUtils2.startOfDay(lastDate).equals(DateUtils2.startOfDay(date))) {
        timeline.add(DateTitle(date))
        lastDate = date
      }

      // A scan report shows the aligner change instruction sent for the same scan
      val alignerInfo = if (scanEvent.type == NotificationEventType.ScanReportSentToPatient) {
        val scanId = (scanEvent.metadata as ScanComment).scanId
        // The search covers the whole array, including instruction events that the loop itself
        // skips. A report's metadata must be a ScanComment, or the cast above throws.
        val alignerEntry = scanEvents.firstOrNull {
          val other = it.event.scanEvent
          other.type == NotificationEventType.AlignerChangeInstructionSentToPatient &&
              (other.metadata as EventAligner).scanId == scanId
        }
        val aligner = alignerEntry?.event?.scanEvent?.metadata as EventAligner?
        val instruction = aligner?.alignerChangeInstruction
        if (aligner != null && instruction != null) {
          AlignerInfo(
            aligner.fromAlignerIndex,
            aligner.toAlignerIndex,
            aligner.totalAlignerIndex,
            instruction
          )
        } else null
      } else null

      // Progress is keyed by message id, and defaultAudioProgress is used when there is no entry.
      val progress = audioProgress.getOrDefault(message.id.toLong(), defaultAudioProgress)
      val download = entry.downloadState
      val downloadState: BaseProgress = when (download) {
        is DownloadProgress -> Downloading2(download.progress)
        is DownloadComplete -> Downloaded(download.file)
        // A missing download state is shown as idle.
        // Any other state is shown as idle too (DownloadState is not sealed).
        DownloadIdle, null -> IdleDownload.INSTANCE
        else -> IdleDownload.INSTANCE
      }

      val attachmentKind = message.attachmentKind
      val attachmentType = if (attachmentKind != null) AttachmentType.findByKey(attachmentKind) else null
      val attachmentUrl = message.attachmentUrl

      // The branches are checked in priority order. An attachment with type code 1 becomes Audio
      // and any other attachment becomes Generic. With no usable attachment, aligner info gives an
      // Aligner item, and everything else is a LinkPreview. Both the URL and a known type are
      // needed to count as an attachment.
      val item = if (attachmentUrl != null && attachmentType != null && attachmentType.code == 1) {
        Audio(
          message.id, scanEvent.eventId, message.date, message.isRead, message.text,
          scanEvent.origin, scanEvent.type, attachmentUrl, attachmentType, downloadState, progress
        )
      } else if (attachmentUrl != null && attachmentType != null) {
        Generic(
          message.id, scanEvent.eventId, message.date, message.isRead, message.text,
          scanEvent.origin, scanEvent.type, attachmentUrl, attachmentType, downloadState, profile
        )
      } else if (alignerInfo != null) {
        Aligner(
          message.id, scanEvent.eventId, message.date, message.isRead, message.text,
          scanEvent.origin, scanEvent.type, alignerInfo
        )
      } else {
        LinkPreview(
          message.id, scanEvent.eventId, message.date, message.isRead, message.text,
          scanEvent.origin, scanEvent.type
        )
      }
      timeline.add(item)
    }
    return timeline
  }

  // The fetch result is used only to report an EventsError. A successful result is not turned into
  // items here.
  val result = messageRepository.fetch(accountId, userId)
  if (result is EventsError) {
    this.postEvent(ShowErrorDialog(result.title, result.message))
  }
  return emptyList<Any?>()
}
