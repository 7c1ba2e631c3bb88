package app.milestone

/**
 * State of one achievement badge: the milestone it stands for.
 */
abstract class BadgeState {
    abstract val milestone: Milestone
}
