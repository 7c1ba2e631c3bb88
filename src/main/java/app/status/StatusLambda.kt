package app.status

import app.milestone.BadgeState
import kotlin.coroutines.Continuation

/**
 * Combine steps of two badge lists that capture nothing (arity, kind, completion as R8 passes
 * them). Kind 1 (AchievementsViewModel's message, shown in the achievements screen's dialog): once
 * both the insight and the activity badges are known and every one of them is unlocked, the count
 * reached out of the total ("13/13"); else no message.
 */
class StatusLambda(
    private val arity: Int,
    private val kind: Int,
    private val completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        1 -> {
            val insights = first as List<*>?
            val activities = second as List<*>?
            if (insights == null || activities == null) {
                null
            } else {
                val badges = (insights + activities).map { it as BadgeState }
                val unlocked = badges.count { it.isUnlocked() }
                if (badges.isNotEmpty() && unlocked == badges.size) "$unlocked/${badges.size}" else null
            }
        }
        else -> throw IllegalArgumentException("No combine step of kind $kind")
    }
}
