package app.viewmodel

/**
 * The scan detail view model's mapping of its scan flows (0 the preview, 1 the message section,
 * 2 the rejected photos section) stands in MapCollectFlow.
 */
typealias ScanDetailMapper = MapCollectFlow
