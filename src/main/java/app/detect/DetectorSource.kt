package app.detect

/** A camera analyzer's overlay read for its results (ScanResultFragment's view-state observer). */
typealias DetectorSource = app.detector.Detector
