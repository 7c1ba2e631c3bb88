/*
 * Sends the player's current position and duration to its callback on each pass of a loop that
 * runs while the given scope is active, pausing between passes. The finally block clears the
 * player's progressJob whenever the loop ends, including on cancellation.
 */
package app.player

import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ProgressReporter(private val player: LifecycleMediaPlayer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (scope.isActive) {
                // With no callback set, nothing is reported but the loop still pauses and repeats.
                player.callback?.onProgress(
                    player.currentPosition,
                    player.getDuration()
                )
                // FRAME_DELAY holds a Duration's raw long (nanoseconds shifted left by one).
                delay((PlayerDefaults.FRAME_DELAY shr 1).nanoseconds)
            }
        } finally {
            player.progressJob = null
        }
    }
}
