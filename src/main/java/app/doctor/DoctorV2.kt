/*
 * Immutable doctor record holding contact fields, a direct-messaging flag and a practice.
 */
package app.doctor

import app.doctor2.PracticeV2

data class DoctorV2(
	val id: Int,
	val fullname: String,
	val profileId: String,
	val email: String,
	val enableDirectMessaging: Boolean,
	val practice: PracticeV2
)
