package app.capture

import scan.ui.ScannerHostFragment

/**
 * The stage of a ScanResult act (the scan box capture of ScanFlowPresenter.showStage, the one
 * stage kind that may capture scan box frames). It runs as the scanner stage: the scan box
 * presenter (app.scan5.ScanPresenter) takes ScanResult acts and builds their metadata, and the
 * arguments (act, scan, capture flag) reach it through setScanArguments or the bundle.
 */
class CaptureStageFragment : ScannerHostFragment()
