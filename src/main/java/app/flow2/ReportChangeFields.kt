package app.flow2

import app.capture.Scan
import app.capture.ScanCapture
import app.capture.ScanTask

// The step and scan values ReportChangeCallback compares between the stored and the new
// ScanRecord, under the names it reads them by.

/** The step's progress (its index in the scan). */
val ScanTask.qual123: Int get() = progress

/** The step's id (its persistence id; null until stored). */
val ScanTask.elementId: Int? get() = order

/** The step's name. */
val ScanTask.descriptor: String get() = title

/** The scan's capture (start date, uploaded bytes, upload step): what isEquivalentTo leaves out. */
val Scan.scanState: ScanCapture? get() = capture

/** The scan's current aligner number, which isEquivalentTo does not compare either. */
val Scan.count: Int? get() = currentAlignerNumber

fun Scan.isSameScan(other: Scan): Boolean = isEquivalentTo(other)
