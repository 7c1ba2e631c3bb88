package scan.action

import app.tutorial2.ScanExecutable

/** The scan screen a scanner stage is shown in (ScannerHostFragment's parent fragment). */
typealias ActionFragment = app.collections.ScanFragment

/** The scan flow of the screen, null before attach and after detach. */
val ActionFragment.scanExecutable: ScanExecutable?
    get() = presenter
