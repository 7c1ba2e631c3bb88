package app.data.flow

/**
 * The player's page stream under the name PlayerViewModel gives it: the MappedFlow of its current
 * page with mapping 0, which passes every page on and drops nulls (DetachedMappingCollector's kind 0
 * reads the same as MappingCollector's default).
 */
typealias PageSource = MappedFlow
