/*
 * Downloads a URL without authentication through the default API and wraps the response body's
 * byte stream and its content type, as text, into a RemoteFile.
 */
package app.auth2

import app.domain.user.RemoteFile
import app.worker.progress.ProgressReporter

suspend fun DownloadInfoFetch(repository: FileRepository, url: String, progress: ProgressReporter): RemoteFile = repository.dbCache.getDefaultApi().api.downloadFileUnauthenticated(url, progress).let { body -> RemoteFile(body.byteStream(), body.contentType().toString()) }
