package capture

/**
 * The capture screen's own calls from the scan flow: start, its start having run, cancel,
 * dismiss and retry.
 */
interface CaptureListener {
    fun startScan()

    fun onScanStart()

    fun onCancel()

    fun onDismiss()

    fun onRetry()
}
