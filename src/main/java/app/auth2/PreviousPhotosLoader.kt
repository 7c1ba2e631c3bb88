/*
 * Fetches the photos of one photo set for a patient and maps each photo to a PreviousScanItem,
 * keeping the API's order. The list is returned as Any, as the loader's function type requires.
 */
package app.auth2

import app.model.Auth
import app.model.Patient
import app.domain.user.Codecs
import app.domain.user.PreviousScanItem
import app.util3.ImageShadowUtils.singletonMapOf
import java.util.Date
import java.util.Locale

class PreviousPhotosLoader(
    private val repository: ConnectedApiRepository,
    private val photoRequest: Patient,
    private val photoSetId: String,
) : suspend (Auth) -> Any {
    override suspend fun invoke(request: Auth): Any {
        val api = repository.apiFactory.getApi(request.env)
        val response = api.getPhotos2(
            (Date().time / 1000L).toString(),
            singletonMapOf(request.credentials),
            photoRequest.profileId,
            photoSetId,
        )
        val photos = response
            .photos
            .map { photo ->
                val url = photo.url
                // Uppercasing with Locale.US keeps the conversion independent of the device locale
                // before the codec lookup.
                val mediaType = Codecs.mediaTypeFromString(photo.media_type.uppercase(Locale.US))
                val angle = photo.angle
                // Only the exact string "rejected" gives state 1; every other value, including
                // other casings of it, gives 2.
                val state = if (photo.state == "rejected") 1 else 2
                PreviousScanItem(mediaType, state, url, angle)
            }
        return photos
    }
}
