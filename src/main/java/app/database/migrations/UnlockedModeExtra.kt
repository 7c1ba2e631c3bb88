package app.database.migrations

import app.tooth.support.EventSink

/**
 * Kind 8 of the merged AdvancedModeMigration lambda, moved out of it unchanged: it writes the
 * unlocked-mode extra of the achievements screen (ReachedEventHandlerLambda).
 */
class UnlockedModeExtra(private val value: Boolean, private val id: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (this.id) {
            8 -> {
                (p1 as EventSink).logEntry(
                    "com.h43.jalrarix.ui.achievement.EXTRA_UNLOCKED_MODE",
                    this.value
                )
                return Unit
            }
            else -> throw IllegalArgumentException("UnlockedModeExtra kind $id")
        }
    }
}
