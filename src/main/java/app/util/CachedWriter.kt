package app.util

import android.content.Context
import avatar.PhotoScanner
import avatar.ResultListener
import java.io.File
import kotlinx.coroutines.launch
import results.ScanResult

/**
 * Records each photo the scanner is handed under a copy kept in the app's cache directory, so the
 * photoset metadata still reads it when the original moves (PhotoScanner with cache). The copy is a
 * job of the scanner, which runPipeline waits for.
 */
class CachedWriter(val scanner: PhotoScanner, val context: Context) : ResultListener {
    override fun onResult(scanResult: ScanResult) {
        scanner.jobScope.launch(scanner.ioDispatcher) {
            val copy = scanResult.photo.copyTo(File(context.cacheDir, scanResult.photo.name), overwrite = true)
            synchronized(scanner.photoInfos) { scanner.photoInfos[copy] = scanResult.info }
        }
    }
}
