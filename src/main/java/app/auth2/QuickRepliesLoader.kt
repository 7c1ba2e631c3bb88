/*
 * Loads one page of quick replies matching a query, 40 at a time and sorted by "title:asc". It
 * maps them to a QuickReplyList whose after cursor comes from the response.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.messaging.QuickReply
import app.messaging.QuickReplyList
import app.model.Auth
import java.util.Date
import kotlin.time.Duration.Companion.seconds

class QuickRepliesLoader(
    private val repository: ConnectedApiRepository,
    private val page: Int,
    private val query: String
) : suspend (Auth) -> QuickReplyList {

    override suspend fun invoke(auth: Auth): QuickReplyList {
        val api = repository.apiFactory.getApi(auth.env)
        // The page number is sent as is, not scaled to an offset the way PatientsPageLoader does.
        val wrapper = api.getQuickReplies(
            singletonMapOf(auth.credentials),
            page,
            40,
            "title:asc",
            query
        )

        return with(ApiMapper) {
            // creation_date is in seconds and becomes a Date through a Duration; for example, 90
            // becomes 90000 ms.
            QuickReplyList(
                after = wrapper.cursor.after,
                quickReplies = wrapper.items.map { item ->
                    QuickReply(
                        creationDate = Date(item.creation_date.seconds.inWholeMilliseconds),
                        title = item.title,
                        content = item.content
                    )
                }
            )
        }
    }
}
