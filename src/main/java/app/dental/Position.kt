/*
 * Sealed root of a position type with no members of its own.
 */
package app.dental

sealed class Position
