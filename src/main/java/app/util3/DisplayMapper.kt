/*
 * Converts stored message rows into MessageV2 objects and writes the version label onto a
 * TextView.
 */
package app.util3

import android.widget.TextView
import app.db.DBMessageHolder
import app.messaging.MessageV2
import java.util.Date

object DisplayMapper {
    /** Shows the app version, followed by " - [version]" when one is given. */
    fun setVersionText(view: TextView, version: String?) {
        val suffix = if (version == null) "" else " - $version"
        // Example: version "beta" gives "v7.36.1.1313 - beta", and null gives "v7.36.1.1313".
        view.text = String.format("v%s%s", "7.36.1.1313", suffix)
    }

    /**
     * Values are copied from the row one by one; the sender comes from byUserInfo and the
     * recipient from aboutUserInfo.
     */
    fun toActivity(message: DBMessageHolder): MessageV2 {
        val accountPersistenceId = message.dbMessage.accountPersistenceId
        val persistenceId = message.dbMessage.id
        val onUserId = message.dbMessage.onUserId
        val creationDate = Date(message.dbMessage.creationDate)
        // Throws NullPointerException when the message has no event holder, and passes on any
        // exception toReviewEvent throws for an unknown type, level or review status.
        val event = EventMapper.toReviewEvent(message.dbEventHolder!!)
        val from = UserInfoMapper.fromDto(message.byUserInfo)
        val to = UserInfoMapper.fromDto(message.aboutUserInfo)
        val content = message.dbMessage.content.text
        val attachmentUrl = message.dbMessage.content.originalUrl
        val mimeType = message.dbMessage.content.originalType
        return MessageV2(
            accountPersistenceId, persistenceId, onUserId, creationDate, event, from, to,
            content, attachmentUrl, mimeType,
        )
    }
}
