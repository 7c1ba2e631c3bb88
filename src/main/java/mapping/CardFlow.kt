package mapping

/**
 * ScanCardViewModel's name for MappedFlow: its card state went through index 29, which drops the
 * null values (MappingCollector's default).
 */
typealias CardFlow = app.data.flow.MappedFlow
