/*
 * Collects file downloads: the app APK from the remote-tagged URL source, and
 * account-authenticated fetches that run through executeRequest. All dependencies come from Kodein
 * when the repository is built. For each account request the upload facade is cast to
 * ConnectedApiRepository, and the account's kind is handed to executeRequest.
 */
package app.auth2

import app.di2.KodeinAwareImpl
import app.domain.user.RemoteFile
import app.domain.user.RequestResult
import app.download.DownloadProgressReporter
import app.model.AccountTarget
import app.network2.AppVersionSource
import com.h43.jalrarix.net.UploadFacade
import app.worker.progress.ProgressReporter
import java.io.File
import java.io.FileOutputStream
import com.github.salomonbrys.kodein.instance

class FileRepository(
    v: KodeinAwareImpl,
) : BaseRepository(v) {
    val apiHolder: UploadFacade = instance()
    val dbCache: ApiClientFactory = instance()
    val urlSource: AppVersionSource = instance(tag = "remote")

    suspend fun downloadApk(progress: DownloadProgressReporter): RequestResult<RemoteFile> {
        // A null APK URL throws IllegalStateException here, before the dispatcher switch or any
        // network call.
        val apkUrl: String = checkNotNull(urlSource.fetchApkUrl()) { "Could not retrieve the APK URL." }
        return withDispatcher {
            DownloadInfoFetch(this@FileRepository, apkUrl, progress)
        }
    }

    suspend fun fetchWithAccount(
        account: AccountTarget,
        url: String,
        progress: ProgressReporter,
    ) = executeRequest(apiHolder as ConnectedApiRepository, account.kind) {
        // No file is written here; the RemoteFile result is returned to the caller as it comes
        // from executeRequest.
        RecordLoader(account, url, apiHolder as ConnectedApiRepository, progress)
    }

    /**
     * The file at url, downloaded with the account's credentials into [file] (BeforeAfterRepository
     * passes the cache file of a before/after picture); [file] is written over and answered.
     */
    suspend fun downloadFile(account: AccountTarget, url: String, file: File): File {
        // getOrThrow rethrows a failed request, and the success value is cast to RemoteFile, so
        // any other result type raises ClassCastException.
        val remote = executeRequest(apiHolder as ConnectedApiRepository, account.kind) {
            RecordLoader(account, url, apiHolder as ConnectedApiRepository, null)
        }.getOrThrow() as RemoteFile
        // Missing parent directories are created before the file is opened for writing.
        file.parentFile?.mkdirs()
        // use closes both streams even when copying throws, so a failed copy can leave a partly
        // written file.
        remote.stream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        return file
    }

    suspend fun fetchFromAccount(
        account: AccountTarget,
        url: String,
    ) = executeRequest(apiHolder as ConnectedApiRepository, account.kind) {
        // Same path as fetchWithAccount, but the loading goes through ContentLengthLoader and no
        // progress reporter is given.
        ContentLengthLoader(url, null, account, apiHolder as ConnectedApiRepository)
    }
}
