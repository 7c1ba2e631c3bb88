package app.auth2

import app.model.Auth
import app.model.Patient
import app.domain.user.PreviousScanItem
import java.util.Date

class PreviousPhotosLoader(
    private val repository: ConnectedApiRepository,
    private val photoRequest: Patient,
    private val photoSetId: String,
) : suspend (Auth) -> Any {
    override suspend fun invoke(request: Auth): Any {
        val api = repository.apiFactory.createApi(request.env)
        // The first argument is the current time in whole seconds.
        val response = api.getPhotos2(
            (Date().time / 1000L).toString(),
            request.credentials.toMap(),
            photoRequest.userId,
            photoSetId,
        )
        val photos = response
            .photos
            .map { photo ->
                val url = photo.url
                val mediaType = photo.media_type.toMediaType()
                val angle = photo.angle
                // Only the exact string "rejected" gives state 1. Any other value, including a
                // different case, gives 2.
                val state = if (photo.state == "rejected") 1 else 2
                PreviousScanItem(mediaType, state, url, angle)
            }
        // Photos keep the order the server returned them in.
        return photos
    }
}
