package app.flow2

import app.di.TimelineItem
import app.data.AttachmentFileType
import app.model.Patient
import app.storage.DownloadingProgress
import app.storage.ExportFinished
import app.storage.SELECT_FOLDER
import app.storage.StepState
import app.storage.ScanRecord
import app.di.DownloadProgressState
import app.di.Downloaded
import app.di.LoadingState
import app.events.DateTitle
import app.di.Audio
import app.di.Generic
import app.di.AlignerItem as Aligner
import app.di.LinkPreview
import app.di.Photoset
import app.events.PlaybackStatus
import app.di.UnreadIndicator
import app.appointment.model.Message as MessageItem
import app.appointment.model.Photoset as PhotosetItem
import app.tooth.support.DateUtils2
import java.util.Date

class MessageItemBuilder(
    private val owner: MessagePresenterImpl
) {
    suspend fun build(
        rawItems: Array<MessageAttachmentDownload>,
        statusByType: Map<Long, PlaybackStatus>,
        settings: StepState?,
        patient: Patient?
    ): Pair<Patient?, List<TimelineItem>?> {
        // With a null patient, rawItems are ignored and both results are null.
        if (patient != null) {
            val isScanRecord = settings is ScanRecord

            val listItems = rawItems.toList()
            val unread = patient.messages?.unread

            val auth = patient.backingAccount.kind
            val resultList = ArrayList<TimelineItem>()

            // Find the last read message, after which the unread indicator goes
            var firstUnread: MessageAttachmentDownload? = null
            // unread must leave at least one earlier message. Example: with 10 items, 3 unread and
            // no aligner messages among the last 3, the index is 10-1-3+0 = 6, so the marker
            // follows item 6. Each aligner message among the last 3 moves it one item later. The
            // index stays within 0..size-1.
            if (unread != null && unread > 0 && unread <= listItems.size - 1) {
                val list = listItems.subList(listItems.size - unread, listItems.size)
                val unreadNotice = list.count {
                    it.message is MessageItem && it.message.alignerInfo != null
                }
                firstUnread = listItems[listItems.size - 1 - unread + unreadNotice]
            }

            var lastDate: Date? = null
            for (listItem in listItems) {

                // A DateTitle is added for the first item and whenever the calendar day differs
                // from the last titled day.
                if (lastDate != null
                    && DateUtils2.startOfDay(
                        lastDate
                    ) == DateUtils2.startOfDay(
                        listItem.message.date
                    )
                ) {
                    // skip title
                } else {
                    lastDate = listItem.message.date
                    resultList.add(DateTitle(lastDate))
                }
                val message = listItem.message
                // Outside ScanRecord, a photoset with publicStatus 2 is shown through a copy of
                // previousScan with isViewed set to true.
                if (!isScanRecord && message is PhotosetItem && message.previousScan.publicStatus == 2) {

                    val isViewed = message.previousScan
                        .copy(
                            uploadDone = true
                        )
                    val isCancelled = message.isCancelled

                    resultList.add(
                        Photoset(
                            isViewed,
                            isCancelled, message.date
                        )
                    )
                } else if (message is MessageItem) {
                    // Messages with no entry in statusByType use the owner's loadingState.
                    val status =
                        statusByType.getOrDefault(message.message.id, this@MessageItemBuilder.owner.loadingState)

                    val progressOrFile =
                        when (val attachment = listItem.attachment) {
                            is DownloadingProgress -> DownloadProgressState(
                            attachment.progress)

                            is ExportFinished -> Downloaded(attachment.file)

                            // When there is no download state, or the state is SELECT_FOLDER, the
                            // item shows LoadingState.
                            SELECT_FOLDER, null -> LoadingState.instance
                            // DownloadState is open (its force-update states share it); none of those is an attachment state.
                            else -> LoadingState.instance
                        }

                    val message1 = message.message
                    val url = message1.attachmentUrl
                    val mime: AttachmentFileType? = message1.attachmentMimeType?.let {
                        AttachmentFileType.findByKey(it)
                    }
                    // Mime code 1 makes an Audio item, and any other known mime a Generic item.
                    // Without a url or a known mime, the item is an Aligner when alignerInfo is
                    // set, otherwise a LinkPreview.
                    val result = if (url != null && mime?.code == 1){
                            Audio(
                                message1.id,
                                message.date,
                                message.fromPatient,
                                message1.text,
                                url,
                                mime,
                                progressOrFile,
                                status,
                                message.previousScan
                            )
                        } else if (url != null && mime?.code != null) {
                            Generic(
                                message1.id, message.date, message.fromPatient, message1.text, url,
                                mime, progressOrFile, auth, message.previousScan
                            )
                        } else {
                            message.alignerInfo?.let {
                                Aligner(
                                    message1.id, message.date, message.fromPatient, message1.text, it,
                                    message.previousScan
                                )
                            } ?: LinkPreview(
                                message1.id, message.date, message.fromPatient, message1.text, message.previousScan
                            )
                        }

                    resultList.add(result)
                }  else if (message is PhotosetItem) {
                    val photoset = Photoset(
                        message.previousScan,
                        message.isCancelled, message.date
                    )
                    resultList.add(photoset)

                }

                // Items that are neither MessageItem nor PhotosetItem get only their date title.
                // They can still carry the unread marker.
                if (listItem == firstUnread) {
                    // 10 milliseconds after message
                    // so we put unread after that message
                    val date = listItem.message.date.time + 10

                    resultList.add(UnreadIndicator(Date(date)))
                }
            }
            return patient to resultList
        } else {
            return null to null
        }
    }

}
