/*
 * Sends a review request for the event whose id is scanId, using the session's environment and
 * credentials.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth

/**
 * Reviews a scan event.
 */
class SessionScanContinuation(
	private val owner: ConnectedApiRepository,
	private val scanId: Int
) {
	/**
	 * Reviews the scan event.
	 */
	suspend operator fun invoke(session: Auth) {
		// The response is not read, so invoke returns Unit.
		owner.apiFactory
			.getApi(session.env)
			.reviewEvent(
				headers = singletonMapOf(session.credentials),
				eventId = scanId
			)
	}
}
