package app.config

import app.dispatch6.StepBuilder

/** Builds the stage list of a scan, as ScanFlowPresenter does (StepBuilder(22, scan)). */
typealias ScanConfigResolver = StepBuilder
