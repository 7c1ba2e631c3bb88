package capture

/** A photo the camera scanner took (results.ScanResult). */
typealias ScanResult = results.ScanResult
