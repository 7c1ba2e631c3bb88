package app.multiplex

/**
 * ScanDetailFragment's collector of its view model's states (0 scan info, 1 message, 2 photos,
 * 3 rejection reasons, any other kind the progress dialog) stands in DetailsStateCollector.
 */
typealias ScanDetailStateCollector = DetailsStateCollector
