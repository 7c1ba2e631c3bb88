package app.auth2

import app.domain.user.UploadResponse
import app.model.Auth

/**
 * The request of [BaseRepository.executeRequest] for callers that name the repository as the
 * first argument (and the name that `import app.auth2.executeRequest` brings in).
 */
suspend fun executeRequest(
    repository: BaseRepository,
    auth: Auth,
    block: suspend (Auth) -> Any
): UploadResponse = repository.executeRequest(auth, block)

/** The request's value; a failed request throws its error (DMAuthRepository's token requests). */
fun UploadResponse.body(): Any? = getOrThrow()
