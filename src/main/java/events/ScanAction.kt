package events

/**
 * What the scan card's button opens: the patient's recent [scans], and whether the last one is
 * already uploaded (ScanCardViewModel.resolveScanAction).
 */
data class ScanAction(val scans: Any?, val isUploaded: Boolean)
