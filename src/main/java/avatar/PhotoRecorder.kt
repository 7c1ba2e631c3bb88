package avatar

import results.ScanResult

/** Records each photo the scanner is handed, with its info, for the photoset metadata (PhotoScanner without cache). */
class PhotoRecorder(val scanner: PhotoScanner) : ResultListener {
    override fun onResult(scanResult: ScanResult) {
        synchronized(scanner.photoInfos) { scanner.photoInfos[scanResult.photo] = scanResult.info }
    }
}
