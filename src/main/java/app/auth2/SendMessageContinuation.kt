/*
 * Posts a message to a patient as multipart form data and maps the reply to a message for the
 * patient's account. Either part may be null, so text alone, an attachment alone, or both can be
 * sent. The attachment body is a ProgressRequestBody built over the file and given onProgress.
 * shouldShowMidSet is passed both as the request's patient id and to the mapping.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import okhttp3.MultipartBody.Part.Companion as MultipartUtil
import app.model.Auth
import app.model.Patient3
import app.network2.ProgressRequestBody
import java.io.File

/**
 * Sends a message to the patient with an optional attachment.
 */
class SendMessageContinuation(
	private val filePath: String?,
	private val messageText: String?,
	private val owner: ConnectedApiRepository,
	private val shouldShowMidSet: Int,
	private val patient: Patient3,
	private val onProgress: (Int) -> Unit
) {
	/**
	 * Sends the message with optional attachment and progress updates.
	 */
	suspend operator fun invoke(session: Auth) = owner.apiFactory
		.getApi(session.env)
		.sendMessageToPatient(
			headers = singletonMapOf(session.credentials),
			patientId = shouldShowMidSet,
			multiPartBodyPart = filePath?.let {
				// Only the last path component becomes the filename, so a path ending in
				// /photos/a.jpg sends a.jpg.
				val file = File(it)
				MultipartUtil.createFormData(
					name = "attachment",
					filename = file.name,
					body = ProgressRequestBody(
						file = file,
						onProgress = onProgress
					)
				)
			},
			messagePart = messageText?.let {
				// A null messageText yields a null message part.
				MultipartUtil.createFormData("message", it)
			}
		).toMessage(
			accountId = patient.accountId,
			shouldShowMidSet = shouldShowMidSet
		)
}
