package app.domain.user

/**
 * A request's outcome as FileRepository names it with the type of its value (RemoteFile): the
 * untyped [UploadResponse] that safeCall gives.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias RequestResult<T> = UploadResponse
