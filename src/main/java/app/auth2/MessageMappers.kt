package app.auth2

import app.messaging.MessageV2
import com.h43.jalrarix.net.API
import java.util.Date

/**
 * A backend message on the patient whose id the send calls pass as shouldShowMidSet, stored under
 * [accountId]; its event and users map as in EventMappers, the attachment is the original file.
 */
fun API.MessageV2.toMessage(accountId: Int, shouldShowMidSet: Int): MessageV2 = MessageV2(
    accountId, message_id, shouldShowMidSet, Date(creation_date * 1000L), event.toEvent(accountId),
    from.toUser(accountId), to.toUser(accountId), content.short_text, content.attachment?.original?.url,
    content.attachment?.original?.mime_type,
)
