package app.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import app.storage.FileStore
import kotlinx.coroutines.withContext

/**
 * The downloaded update (apkToInstallFile, which ApkDownloader's work fills) as the content URI
 * the installer is given; null while no update has been downloaded.
 */
suspend fun FileStore.downloadAppUpdate(): Uri? = withContext(dispatcher) {
    if (apkToInstallFile.exists()) FileProvider.getUriForFile(context, fileProviderAuthority, apkToInstallFile) else null
}
