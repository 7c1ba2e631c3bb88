/*
 * Turns stored event rows into Event objects, colours a SwipeRefreshLayout from theme attributes,
 * and XOR-masks an okio buffer in place. toReviewEvent resolves the enums by name, parses the
 * metadata JSON with Gson into the class that matches the type, and turns the review status text
 * into a number. applyXorMask walks the buffer segment by segment through an UnsafeCursor and
 * carries the key position across segments.
 */
package app.util3

import android.content.res.Resources
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.db.DBEventHolder
import app.scan4.Event
import app.scan4.HasEventScanId
import app.scan4.NotificationEventType
import app.scan4.Severity
import app.dispatch6.ThemeColors
import com.google.gson.Gson
import com.h43.jalrarix.data.scanevent.EventMetadata
import java.util.Date
import okio.Buffer

object EventMapper {
    /**
     * Both colours are resolved from attributes of the theme passed in, so they follow that theme.
     */
    fun setRefreshColors(layout: SwipeRefreshLayout, theme: Resources.Theme) {
        layout.setColorSchemeColors(
            ThemeColors.resolveColor(theme, 2130968970),
            ThemeColors.resolveColor(theme, 2130968977),
        )
    }

    fun toReviewEvent(holder: DBEventHolder): Event {
        val persistenceId = holder.dbEvent.persistenceId
        val accountPersistenceId = holder.dbEvent.accountPersistenceId
        val id = holder.dbEvent.id
        // valueOf matches the stored name exactly and throws IllegalArgumentException on any other
        // text; the level lookup below behaves the same way.
        val type = NotificationEventType.valueOf(holder.dbEvent.type)
        val creationDate = Date(holder.dbEvent.creationDate)
        val actionRequired = holder.dbEvent.actionRequired
        val isResolved = holder.dbEvent.isResolved
        val level = Severity.valueOf(holder.dbEvent.level)
        val title = holder.dbEvent.title
        val content = holder.dbEvent.content
        val metadataJson = holder.dbEvent.metadata
        // Metadata type is chosen by the ordinal of the event type.
        val metadata: HasEventScanId? = when (type.ordinal) {
                0, 1, 4, 6, 8, 9, 10, 11, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                -> Gson().fromJson(metadataJson, EventMetadata.ScanComment::class.java) as HasEventScanId?
                2 ->
                    Gson().fromJson(metadataJson, EventMetadata.AlignerChange::class.java) as HasEventScanId?
                7 ->
                    Gson().fromJson(metadataJson, EventMetadata.GroupMessage::class.java) as HasEventScanId?
                12, 13,
                -> Gson().fromJson(metadataJson, EventMetadata.MonitoringChange::class.java) as HasEventScanId?
                14 ->
                    Gson().fromJson(metadataJson, EventMetadata.Aligner::class.java) as HasEventScanId?
                15 ->
                    Gson().fromJson(metadataJson, EventMetadata.AlignerReached::class.java) as HasEventScanId?
                16 ->
                    Gson().fromJson(metadataJson, EventMetadata.Scanbox::class.java) as HasEventScanId?
                else -> null
            }
        val byUser = UserInfoMapper.fromDto(holder.byUserInfo)
        val aboutUser = UserInfoMapper.fromDto(holder.aboutUserInfo)
        val reviewStatus = holder.dbEvent.reviewStatus
        // 0 stands for no review status.
        val reviewStatusCode = when (reviewStatus) {
            null -> 0
            "todo" -> 1
            "loading" -> 2
            "done" -> 3
            "processed" -> 4
            else -> throw IllegalArgumentException(
                "No enum constant com.h43.jalrarix.data.scanevent.ReviewStatus.$reviewStatus",
            )
        }
        val scanId = holder.dbEvent.scanId
        return Event(
            persistenceId, accountPersistenceId, id, type, creationDate, actionRequired, isResolved, level,
            title, content, metadata, byUser, aboutUser, reviewStatusCode, scanId,
        )
    }

    /** XORs every readable byte of the cursor's buffer with the repeating [key]. */
    fun applyXorMask(cursor: Buffer.UnsafeCursor, key: ByteArray) {
        // An empty key makes keyIndex % keyLength divide by zero, which throws ArithmeticException
        // as soon as a byte is reached.
        val keyLength = key.size
        var keyIndex = 0
        do {
            val data = cursor.data
            var position = cursor.start
            val end = cursor.end
            // On the first pass an unpositioned cursor has no data, so nothing is masked until the
            // seek below moves it to offset 0.
            if (data != null) {
                while (position < end) {
                    val index = keyIndex % keyLength
                    data[position] = (data[position].toInt() xor key[index].toInt()).toByte()
                    // keyIndex survives across segments. With a 3-byte key and a 5-byte first
                    // segment, the bytes use key indexes 0,1,2,0,1 and the next segment starts at
                    // 2.
                    position++
                    keyIndex = index + 1
                }
            }
            val offset = cursor.offset
            // The cursor must be attached to a Buffer and opened for writing, since bytes are
            // changed in place; buffer!! throws NullPointerException otherwise.
            if (offset == cursor.buffer!!.size) {
                throw IllegalStateException("no more bytes")
            }
            // Moves to the next segment; -1 means the end of the buffer.
            val next = cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start))
            // seek returns -1 once the new offset reaches the buffer size, which ends the loop
            // after the last segment.
            if (next == -1) return
        } while (true)
    }
}
