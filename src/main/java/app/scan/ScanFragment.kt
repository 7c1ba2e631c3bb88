package app.scan

import scan.ui.ScannerHostFragment

/**
 * The scan stage that scan5 ScanPresenter is built with as its navigator (ScannerHostFragment
 * passes itself), and the parent of ContainerFragment.
 */
typealias ScanFragment = ScannerHostFragment
