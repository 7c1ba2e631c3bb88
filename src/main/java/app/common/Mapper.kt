package app.common

/** The previous-scan order under the name the flow mappings import. */
typealias Mapper = app.sorting.Mapper
