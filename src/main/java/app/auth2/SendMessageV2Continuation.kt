/*
 * Builds the optional attachment and text parts first, then posts them to the doctor-facing
 * endpoint and maps the reply to a message for the patient's account. shouldShowMidSet serves both
 * as the request's patient id and as a mapping argument.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import okhttp3.MultipartBody.Part.Companion as MultipartUtil
import app.model.Auth
import app.model.Patient3
import app.network2.ProgressRequestBody
import java.io.File

/**
 * Sends a patient message to the doctor with an optional attachment.
 */
class SendMessageV2Continuation(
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
	suspend operator fun invoke(session: Auth) = run {
		// With no filePath the attachment stays null; otherwise the file is wrapped in a
		// ProgressRequestBody that reports through onProgress.
		val attachment = filePath?.let { path ->
			val file = File(path)
			MultipartUtil.createFormData(
				name = "attachment",
				filename = file.name,
				body = ProgressRequestBody(
					file = file,
					onProgress = onProgress
				)
			)
		}

		// The text goes in a plain form field named message; a null messageText gives a null part.
		val body = messageText?.let {
			MultipartUtil.createFormData("message", it)
		}

		val response = owner.apiFactory
			.getApi(session.env)
			.sendPatientMessageToDoctor(
				headers = singletonMapOf(session.credentials),
				patientId = shouldShowMidSet,
				messagePart = body,
				multiPartBodyPart = attachment
			)

		// The mapping uses the patient's accountId.
		response.toMessage(
			accountId = patient.accountId,
			shouldShowMidSet = shouldShowMidSet
		)
	}
}
