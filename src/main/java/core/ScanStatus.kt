package core

/** Where the patient's next scan stands on the scan card (ScanCardViewModel.resolveScanAction). */
sealed class ScanStatus

/** A scan can be taken now. */
object ScanReady : ScanStatus()

/** The last scan has to be taken again. */
object ScanRetry : ScanStatus()

/** The last scan is uploaded. */
object ScanUploaded : ScanStatus()

/** No scan can be taken for now. */
object ScanUnavailable : ScanStatus()

/** Scanning is off for this patient. */
object ScanDisabled : ScanStatus()
