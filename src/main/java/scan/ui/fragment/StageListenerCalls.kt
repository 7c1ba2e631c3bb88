package scan.ui.fragment

import app.dental.Scan
import app.tutorial2.BaseResult
import app.tutorial2.ScanListener

/** Hands the stage its act, scan and flags: ScanListener.onResult. */
fun ScanListener.configure(act: BaseResult, scan: Scan?, captureFrames: Boolean, restart: Boolean) =
    onResult(act, scan, captureFrames, restart)

/** Lets the stage go before it is stopped (the fragment stops): ScanListener.onPaused. */
fun ScanListener.release() = onPaused()
