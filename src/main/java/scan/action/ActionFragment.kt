package scan.action

/** The scan screen a scanner stage is shown in (ScannerHostFragment's parent fragment). */
typealias ActionFragment = app.collections.ScanFragment
