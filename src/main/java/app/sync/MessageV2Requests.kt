package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.SendMessageContinuation
import app.auth2.SendMessageV2Continuation
import app.auth2.messageListContinuation
import app.domain.user.UploadResponse
import app.messaging.MessageList
import app.model.Auth
import app.model.Patient3
import com.h43.jalrarix.net.UploadFacade

/*
 * The message requests of MessageV2Repository: the connected API (Kodein binds
 * ConnectedApiRepository under UploadFacade) run with the account's session.
 */

/** One page of the patient's messages from [cursor] (the first page without one). */
internal suspend fun ConnectedApiRepository.getMessages(auth: Auth, patientId: Int, cursor: String?, patient: Patient3): MessageList =
    messageListContinuation(patientId, cursor ?: "", patient, auth)

/** The request run with the account's session, its token refreshed first when stale. */
internal suspend fun UploadFacade.executeRefreshTokenOrRequest(auth: Auth, block: suspend (Auth) -> Any): UploadResponse =
    (this as ConnectedApiRepository).executeRequest(auth, block)

/**
 * Sends the patient's [text] and/or the file at [filePath] to the practice: MessageV2Repository
 * sends through this for an account that is not a practice one (Patient3.isRegistered false).
 */
internal suspend fun UploadFacade.sendMessage(auth: Auth, filePath: String?, text: String?, patientId: Int, patient: Patient3, onProgress: (Int) -> Unit): Any =
    SendMessageV2Continuation(filePath, text, this as ConnectedApiRepository, patientId, patient, onProgress)(auth)

/**
 * Sends [text] and/or the file at [filePath] to the patient: MessageV2Repository sends through
 * this for a practice-side account (doctor, practice or DSO employee: Patient3.isRegistered).
 */
internal suspend fun UploadFacade.sendMessageV2(auth: Auth, filePath: String?, text: String?, patientId: Int, patient: Patient3, onProgress: (Int) -> Unit): Any =
    SendMessageContinuation(filePath, text, this as ConnectedApiRepository, patientId, patient, onProgress)(auth)

/** The request's value, null when it failed. */
internal fun UploadResponse.payload(): Any? = valueOrNull()
