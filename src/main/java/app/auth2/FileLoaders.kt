package app.auth2

import app.domain.user.RemoteFile
import app.model.Auth
import app.model.Patient3
import app.network2.AppVersionSource
import app.util3.ImageShadowUtils.singletonMapOf
import app.worker.progress.ProgressReporter

/**
 * The file at the absolute [url], downloaded with [account]'s credentials and reporting to
 * [progress] (FileRepository.fetchWithAccount), as DownloadInfoFetch does without credentials.
 */
suspend fun RecordLoader(account: Patient3, url: String, repository: ConnectedApiRepository, progress: ProgressReporter?): RemoteFile {
    val auth = account.kind
    auth.checkExternalUrl(url)
    return repository.createApi(account).downloadFileWithProgress(singletonMapOf(auth.credentials), url, progress)
        .let { body -> RemoteFile(body.byteStream(), body.contentType().toString()) }
}

/** The content length of [url] (FileRepository.fetchFromAccount); the request runs with the account's own auth. */
suspend fun ContentLengthLoader(url: String, auth: Auth?, account: Patient3, repository: ConnectedApiRepository): Long =
    loadContentLength(auth ?: account.kind, url, account, repository)

/** The address the APK is downloaded from. */
suspend fun AppVersionSource.fetchApkUrl(): String? = getApkUrl()
