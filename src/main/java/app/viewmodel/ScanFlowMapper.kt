package app.viewmodel

/**
 * ScanCardViewModel's name for the flow that passes each value through MappingFlowCollector2 with
 * mode index + 1 (index 2: the uploaded scans of a scan list, index 1: the size of a list).
 */
typealias ScanFlowMapper = MappedFlowCollector
