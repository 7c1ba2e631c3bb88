/*
 * An AchievementState variant holding an untyped list of progress entries.
 */
package app.events

data class Progress2(
    val listProgress: List<*>
): AchievementState
