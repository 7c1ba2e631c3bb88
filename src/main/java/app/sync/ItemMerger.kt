/*
 * Merges a patient's messages and previous scans into one timeline sorted by date, or turns a
 * scan's steps into upload states, one for each picture kind. The integer given at construction
 * picks the path: 0 selects the timeline and any other value selects the upload states. The owner
 * is cast to MessageProcessor on the first path and to ScanStore on the second, so it must
 * implement whichever one is used. On the timeline path, messages are handled in list order, and
 * an earlier message claims a scan or reply before later ones, because claimed ids are recorded in
 * two shared lists.
 */
package app.sync

import agenda.item.DateProvider as AccountEntry
import app.appointment.model.Photoset as PhotosetItem
import app.dispatch6.FutureAwaiter
import app.storage.UploadState2
import photo.ScanItem
import app.storage.StorageEntry
import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadStatus
import app.domain.user.Optional2
import app.domain.user.PreviousScan
import app.domain.user.UploadProgress as ResultValue
import app.messaging.Message2
import app.model.Patient3
import app.storage.StepState
import app.storage.StorageEntryWithInfo
import app.storage.UploadFinished
import app.storage.UploadQueued
import app.storage.Uploading
import app.storage.WaitingForNetwork
import app.storage.WrappedStorageEntry
import app.tooth.support.DateUtils2
import app.transform.Transforms
import com.github.salomonbrys.kodein.KodeinAware
import java.util.Date

/**
 * Called as a suspend function with three untyped arguments. Each argument must have the runtime
 * type the chosen path casts it to, or a ClassCastException is thrown.
 */
class ItemMerger(private val i: Int, private val owner: KodeinAware) : suspend (Any?, Any?, Any?) -> Any? {

    /** The Java form (ScanUploadViewModel: owner, no continuation, kind). */
    constructor(owner: KodeinAware, @Suppress("UNUSED_PARAMETER") continuation: Any?, i: Int) : this(i, owner)

    /**
     * Dispatches on i. Only 0 reaches the timeline, and every other value, negative ones included,
     * builds upload states.
     */
    override suspend operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (i) {
            0 -> {
                @Suppress("UNCHECKED_CAST") invoke(p1 as Patient3, p2 as List<Message2>, p3 as List<PreviousScan>)
            }

            else -> {
                val auth = owner as ScanStore
                val entry = p1 as StorageEntry
                val info = p2 as Optional2
                // A null scan is allowed and yields an empty state list.
                val t = p3 as Scan?
                buildStates(auth, entry, info, t)
            }
        }
    }

    /**
     * Type 3 messages are never timeline entries of their own. They are only attached as replies
     * to other messages.
     */
    private operator fun invoke(p1: Patient3, notifications: List<Message2>, p3: List<PreviousScan>): List<AccountEntry> {
        val processor = owner as MessageProcessor

        val
                notificationsNonCommentReply =
            notifications.asSequence().filter { it.type != 3 }.toList()
        val
                notificationsCommentReply =
            notifications.asSequence().filter { it.type == 3 }.toList()

        // Kept as an insertion-ordered set, so entries equal to each other appear once, and ties
        // in the final sort keep messages ahead of comments.
        val result = mutableSetOf<AccountEntry>()
        // Ids of the scans and replies already attached to a message
        val reports = mutableListOf<Int>()
        // Ids of type 3 messages already attached, so that no reply is attached twice.
        val replies = mutableListOf<Long>()
        result += notificationsNonCommentReply.mapNotNull { message ->
            if (message.standalone) {
                // Returns before any claim is recorded, so standalone messages never use up a scan
                // or reply.
                return@mapNotNull processor.buildMessage(message, p1.kind, null, null)
            }

            // Other messages about the same scan
            val siblings = notifications.filter { other ->
                message.scanId == other.scanId && message.scanId != null && message.id != other.id
            }
            // Worked example for scan 5 with a report R and a closing notice C. For C, canAttach
            // is true. For R, the only sibling is C, which opens nothing, so canAttach is true,
            // but R is dropped at the closing check below. An aligner-index message alongside R
            // gets canAttach false.
            val noOpeningSibling = siblings.none { other -> other.opensThread }
            val closedBySibling = siblings.any { other -> other.closesThread }
            val canAttach = noOpeningSibling || message.closesThread

            var scanId = message.scanId
            if (message.requiresOpening) {
                // Siblings already share this scanId, so this either keeps it or sets it to null
                // when no sibling opens the thread. A null scanId then forces the same-day
                // fallback.
                scanId = siblings.firstOrNull { other -> other.opensThread }?.scanId
            }

            var scan = p3.firstOrNull { ps -> scanId != null && ps.id == scanId }
            if (scan == null) {
                // Fall back to a scan, or a message's scan, from the same day
                scan = p3.firstOrNull { ps -> DateUtils2.isSameDay(Date(ps.createdAt), message.date) }
                    ?: notifications.firstOrNull { other ->
                        DateUtils2.isSameDay(other.date, message.date) && message.id != other.id
                    }?.scanId?.let { id -> p3.firstOrNull { ps -> ps.id == id } }
            }
            // The fallback takes only the first same-day match. If that scan is already claimed,
            // or attaching is not allowed, no scan is attached and no other candidate is tried.
            if (scan == null || reports.contains(scan.id) || !canAttach) {
                scan = null
            }

            // When scanId is null, a reply that also has no scan matches first. Otherwise the
            // first reply sent on the same day is used.
            var reply = notificationsCommentReply.firstOrNull { r -> r.scanId == scanId && r.id != message.id }
                ?: notificationsCommentReply.firstOrNull { r ->
                    DateUtils2.isSameDay(r.date, message.date) && r.id != message.id
                }
            if (reply == null || replies.contains(reply.id) || !canAttach) {
                reply = null
            }

            // An opening report whose thread a sibling closes is dropped through mapNotNull. Its
            // scan and reply stay unclaimed for later messages.
            if (message.opensThread && closedBySibling) {
                null
            } else {
                if (scan != null) {
                    reports.add(scan.id)
                }
                if (reply != null) {
                    replies.add(reply.id)
                }
                processor.buildMessage(message, p1.kind, scan, reply)
            }
        }

        // Each previous scan with comments adds one to three entries. Type 2 scans are split by
        // whose comment they carry and by cancellation, and other types add a single entry.
        val comments = p3.filter { it.hasComments }.map {
            if (it.type == 2) {
                mutableListOf<PhotosetItem>().apply {

                    val finished = it.cancelledReason != null
                    // A scan created by the patient shows only the patient comment. Otherwise only
                    // the doctor comment is shown, and either item is dated at step 0.
                    if (it.createdPyPatient) {
                        if (it.patientComment != null) {
                            add(
                                PhotosetItem(
                                    it.copy(
                                        doctorComment = null,
                                        cancelledReason = null,
                                    ),
                                    finished,
                                    Transforms.stepDate(it, 0)
                                )
                            )
                        }
                    } else if (it.doctorComment != null) {
                        add(
                            PhotosetItem(
                                it.copy(
                                    patientComment = null,
                                    cancelledReason = null,
                                ),
                                finished,
                                Transforms.stepDate(it, 0)
                            )
                        )
                    }

                    // A cancelled type 2 scan gets a separate cancellation entry at step 1 with
                    // both comments cleared. So a doctor-created scan with a doctor comment and a
                    // cancel reason adds two entries.
                    if (finished) {
                        add(
                            PhotosetItem(
                                it.copy(
                                    doctorComment = null,
                                    patientComment = null,
                                ),
                                finished,
                                Transforms.stepDate(it, 1)
                            )
                        )
                    }
                }
            } else {
                // The date is one millisecond before dueDate unless publicStatus is 2. That places
                // this entry ahead of any entry dated exactly at dueDate.
                listOf(
                    PhotosetItem(
                        it,
                        it.cancelledReason != null,
                        Date(it.dueDate - if (it.publicStatus != 2) 1 else 0)
                    )
                )
            }
        }.flatten()

        result += comments

        // sortedWith is stable, so entries with equal dates keep the set's insertion order.
        return result.sortedWith(compareBy<AccountEntry> { it.date })
    }

    /**
     * Each step group gets one state. The first match wins in this order: all steps done, waiting
     * for network, uploading, queued.
     */
    private fun buildStates(
        auth: ScanStore, entry: StorageEntry, info: Optional2, scan: Scan?
    ): List<UploadState2> {

        val scanTasks: List<ScanTask> =
            scan?.steps ?: emptyList()
        // Groups keep the order in which each picture kind first appears among the steps, and no
        // group is ever empty.
        val steps = scanTasks.groupBy {
            it.title.classifyMouthState()
        }
        val states = steps.map { (itemType, steps) ->

            if (steps.all { it.uploadItem?.status == UploadStatus.DONE }) {
                UploadFinished(itemType)
            } else {

                // Null when the scan is null or no step is left to upload. In that case no group
                // can be waiting for network.
                val isPending = (scan?.findToUploadStep()?.title?.let { title ->
                    title.classifyMouthState() })
                when {
                    // Waiting for network wins over uploading. info.value: the progress, if any.
                    isPending == itemType && entry is WrappedStorageEntry -> {
                        WaitingForNetwork(
                            itemType, auth.calculateProgress(info.value as? ResultValue, steps)
                        )
                    }

                    // Uploading applies only to the group whose kind matches the title in the
                    // entry's info.
                    entry is StorageEntryWithInfo && entry.info.title.classifyMouthState() == itemType -> Uploading(
                        itemType, auth.calculateProgress(info.value as? ResultValue, steps)
                    )

                    else -> UploadQueued(itemType)
                }
            }
        }
        return states


    }
}

/**
 * Forwards to the companion function of the same name, so the owner instance itself is not passed.
 */
private fun MessageProcessor.buildMessage(message: Message2, doctor: app.model.Auth, scan: PreviousScan?, reply: Message2?) =
    MessageProcessor.buildMessage(message, doctor, scan, reply)

/**
 * Forwards to the companion function, passing this store as its first argument.
 */
private fun ScanStore.calculateProgress(progress: ResultValue?, steps: List<ScanTask>) =
    ScanStore.calculateProgress(this, progress, steps)

/** The picture kind of a step code (its title). */
private fun String.classifyMouthState(): ScanItem = FutureAwaiter.scanItemFor(this)

/**
 * Timeline placement and same-day matching of messages both use the sent date.
 */
private val Message2.date: Date get() = sentDate

/** The scan (photoset) a message is about. */
private val Message2.scanId: Int? get() = photosetId

/** A message about no scan takes no scan or reply. */
private val Message2.standalone: Boolean get() = photosetId == null

/** A scan report opens the thread of its scan. */
private val Message2.opensThread: Boolean get() = isScanReport

/** Aligner indexes belong to the report that opens their scan's thread. */
private val Message2.requiresOpening: Boolean get() = isAlignerIndexes

/** The pending notification with no aligners remaining ends the thread. */
private val Message2.closesThread: Boolean get() = isAlignerNotificationPending

/**
 * The scan's start time in epoch milliseconds, used for same-day fallback matching.
 */
private val PreviousScan.createdAt: Long get() = startDate

private val PreviousScan.createdPyPatient: Boolean get() = createdByPatient
