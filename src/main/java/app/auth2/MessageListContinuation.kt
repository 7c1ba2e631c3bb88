/*
 * Fetches one page of a patient's messages with the caller's credentials and converts each item,
 * returning the messages together with the cursor for the next page.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.messaging.MessageList
import app.model.Auth
import app.model.Patient3

internal suspend fun ConnectedApiRepository.messageListContinuation(
    limit: Int,
    cursor: String,
    patient: Patient3,
    auth: Auth
): MessageList {
    val api = apiFactory.getApi(auth.env)
    val headers = singletonMapOf(auth.credentials)
    // The request sorts by creation_date descending and starts at the given cursor; the third
    // argument is fixed at 40.
    val result = api.getPatientMessages(headers, limit, 40, "creation_date:desc", cursor)
    val accountId = patient.accountId
    // limit is passed on to every toMessage conversion along with the account id.
    val messages = result.items.map { it.toMessage(accountId, limit) }
    // cursor.after is handed back so the caller can request the following page.
    return MessageList(messages, result.cursor.after)
}
