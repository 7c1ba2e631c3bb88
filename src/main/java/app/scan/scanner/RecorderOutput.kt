package app.scan.scanner

import app.monitor.tracking.TrackerView

/** The recorder's output: the tracker view the planner's targets go to. */
typealias RecorderOutput = TrackerView
