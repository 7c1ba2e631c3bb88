package app.events

import agenda.item.DatedTextState

/**
 * The info section of the scan detail screen (ScanDetailViewModel.buildScanInfo, shown by
 * DetailsStateCollector): the scan's dated state, its report (shown as given, row hidden when
 * null) and its aligner number (row hidden when null).
 */
class ScanInfoSection(
    @JvmField val previousScan: DatedTextState,
    @JvmField val scanReport: String?,
    @JvmField val alignerNumber: Number?
)
