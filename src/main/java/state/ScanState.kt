package state

/**
 * Base of the results that loading a scan gives; app.network2.ScanResult carries the loaded scan.
 */
abstract class ScanState
