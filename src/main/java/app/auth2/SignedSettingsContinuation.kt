package app.auth2

import app.model.Auth
import app.model.Patient
import java.util.Date

/**
 * Sends the current Unix time, the patient's profile id and the given token.
 */
class SignedSettingsContinuation(
	private val owner: PatientRepository,
	private val request: Patient,
	private val token: String
) {
	/**
	 * Time is sent as whole Unix seconds, e.g. 1999 ms becomes "1". The token is sent as the
	 * signature with the profile id.
	 */
	suspend operator fun invoke(session: Auth) {
		owner.patientApi
			.getApi(session.env)
			.sendMessage(
				requestTime = (Date().time / 1000L).toString(),
				headers = session.credentials.singletonMapOf(),
				profileId = request.profileId,
				text = this.token
			)
	}
}
