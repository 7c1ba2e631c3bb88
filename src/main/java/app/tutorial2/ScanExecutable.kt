package app.tutorial2

/**
 * The scan flow a scanner stage reports to (ScannerHostFragment.getHostCallbacks, the scene
 * presenters' hostCallbacks.sendEvent): the flow presenter of the scan screen the stage is in.
 */
typealias ScanExecutable = ScanFlowPresenter
