package app.network2

import state.ScanState

/**
 * Scan state of an inactive planning: there is no scan to take.
 */
object PlanningEmpty : ScanState()
