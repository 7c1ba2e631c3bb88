package app.storage

import app.domain.user.RemoteFile
import app.domain.user.UploadResponse
import java.io.InputStream

/**
 * The body of a finished download request (FileRepository.downloadApk and fetchWithAccount answer
 * a RemoteFile); a failed request throws its error here.
 */
internal val UploadResponse.stream: InputStream
    get() = (getOrThrow() as RemoteFile).stream
