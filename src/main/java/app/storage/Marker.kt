package app.storage

/**
 * Declares no members, so any type can implement it without adding code.
 */
interface Marker
