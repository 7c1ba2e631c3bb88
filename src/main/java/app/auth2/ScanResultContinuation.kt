package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient3

/**
 * Loads a scan with its extracted and cropped photos.
 */
class ScanResultContinuation(
	private val owner: ConnectedApiRepository,
	private val scanId: Int,
	private val patient: Patient3,
	private val shouldShowMidSet: Int
) {
	/**
	 * Loads the scan and maps it for the patient's account.
	 */
	suspend operator fun invoke(session: Auth) = run {
		// Extracted and cropped photos are requested in the same response as the scan.
		val scan = owner.apiFactory
			.getApi(session.env)
			.getScan(
				headers = singletonMapOf(session.credentials),
				scanId = scanId,
				embeds = "photos.extracted,photos.cropped"
			)
		// The mapped scan is tied to the patient's account id.
		scan.toScan(
			accountId = patient.accountId,
			shouldShowMidSet = shouldShowMidSet
		)
	}
}
