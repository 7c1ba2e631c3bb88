package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls the player each frame until the scope is cancelled.
 */
internal class ProgressReporter(private val player: LifecycleMediaPlayer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (scope.isActive) {
                player.callback?.onProgress(
                    player.currentPosition,
                    player.getDuration()
                )
                delay(PlayerDefaults.FRAME_DELAY)
            }
        } finally {
            // Runs on cancellation or failure too, so a finished job is never left referenced.
            player.progressJob = null
        }
    }
}
