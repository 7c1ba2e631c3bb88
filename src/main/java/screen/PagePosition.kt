package screen

/**
 * Where the current screen of a paged flow stands: its [index] among the screens shown (-1 when it
 * is not among them) and the [lastIndex] of all screens (FlowStepCollector kind 21).
 */
data class PagePosition(val index: Int, val lastIndex: Int)
