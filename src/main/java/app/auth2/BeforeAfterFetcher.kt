/*
 * Fetches the before and after images and the morphing video URL for a patient's profile.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.BeforeAfterInfo
import app.model.Patient
import app.util3.ImageShadowUtils
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun ConnectedApiRepository.fetchBeforeAfter(
    auth: Auth,
    patient: Patient
): BeforeAfterInfo {
    val api = apiFactory.getApi(auth.env)
    val headers = ImageShadowUtils.singletonMapOf(auth.credentials)
    val dto = api.getBeforeAfter(headers, patient.profileId)
    // Server dates are read as seconds since the epoch and scaled to milliseconds for Date, so
    // 1_600_000_000 becomes 1_600_000_000_000.
    return BeforeAfterInfo(
        beforeDate = Date(dto.before.date.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
        afterDate = Date(dto.after.date.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
        beforeUrl = dto.before.url,
        afterUrl = dto.after.url,
        videoUrl = dto.morphing.shared_image.url,
    )
}
