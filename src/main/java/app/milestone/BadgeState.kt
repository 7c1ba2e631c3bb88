package app.milestone

/**
 * State of one achievement badge.
 */
abstract class BadgeState
