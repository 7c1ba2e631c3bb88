/*
 * Fetches a page of a patient's messages starting at cursor and turns each raw message into a
 * Message2. The list is then bundled with the last update time and an unread count into
 * MessagesInfo. Server timestamps are in seconds and are multiplied by 1000 for Date. Message
 * types, subtypes and aligner instructions are mapped to fixed codes or enums, and unknown values
 * fall back to defaults.
 */
package app.auth2

import app.messaging.AlignerAction
import app.messaging.AlignerInfo
import app.messaging.AlignerNotificationModel
import app.messaging.Message2
import app.model.Auth
import app.model.MessagesInfo
import app.model.Patient
import app.util3.ImageShadowUtils.singletonMapOf
import com.h43.jalrarix.net.API
import java.util.Date

suspend fun MessageListFetch(
    repository: ConnectedApiRepository,
    account: Patient,
    cursor: Long,
    request: Auth,
): MessagesInfo {
    // The first argument is the current time in whole seconds; for example, 12345678 ms gives
    // "12345". The last argument lists the fields the server should return.
    val response: API.Messages = repository.apiFactory.getApi(request.env).getMessages2(
        (Date().time / 1000L).toString(),
        singletonMapOf(request.credentials),
        account.profileId,
        cursor,
        "id,type,by_user_id,created_at,meta(*),contact_log(short_text,attachment_url,attachment_mime_type),subtype",
    )
    // A missing last_update_date becomes Date(0).
    val date: Date = Date((response.last_update_date ?: 0L) * 1000L)
    // Each message becomes one Message2. account.persistenceId must be non-null, or the mapping
    // throws NullPointerException. Aligner info is set only when meta is present and its
    // instruction type is go, nogo or go_back.
    val messages = response.messages?.map { message ->
        Message2(
            message.id,
            Date(message.created_at * 1000L),
            message.contact_log?.short_text,
            if (account.backingAccount.isRegistered) {
                // A registered backing account is matched on its own accountId; otherwise the
                // sender is compared with the doctor's user id.
                account.backingAccount.accountId == message.by_user_id
            } else {
                account.doctorUserId == message.by_user_id
            },
            account.doctorDsoId == 3,
            // message kind code
            when (message.type) {
                "PauseMonitoring" -> 5
                "SendBulkMessageToPatients" -> 9
                "RequestVideoConsultation" -> 7
                "ResumeMonitoring" -> 6
                "NotifyPatientAboutAligner" -> 3
                "PatientSendMessageToDoctor" -> 4
                "SendMessageToPatient" -> 2
                else -> 1
            },
            // subtype code, 0 when absent
            when (message.subtype) {
                null -> 0
                "scan_report" -> 2
                "aligner_indexes" -> 3
                else -> 1
            },
            message.meta?.let { meta ->
                when (meta.protocol_patient_instruction_type) {
                    "go_back" -> AlignerAction.GOBACK
                    "nogo" -> AlignerAction.NOGO
                    "go" -> AlignerAction.GO
                    else -> null
                }?.let { action ->
                    AlignerInfo(
                        meta.from_aligner_index,
                        meta.current_aligner_index,
                        meta.total_aligner_index,
                        action,
                    )
                }
            },
            message.meta?.aligner_index_remaining?.let { AlignerNotificationModel(it.toInt()) },
            account.persistenceId!!,
            message.contact_log?.attachment_url,
            message.contact_log?.attachment_mime_type,
            message.meta?.patient_photoset_id,
        )
    } ?: emptyList()
    // The count (unread) leaves out the account's own messages: a sent message is not unread.
    val count: Int = response.messages?.count { it.by_user_id != account.backingAccount.accountId } ?: 0
    // When the response has no messages list, the result holds an empty list and a count of zero.
    return MessagesInfo(date, messages, count)
}
