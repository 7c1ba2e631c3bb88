/*
 * Waits delayMillis times the player's step duration in milliseconds, then releases the
 * container's presenter; for example, 3 × 200 ms waits 600 ms.
 */
package app.scan

import kotlinx.coroutines.delay

class PlayAfterDelay(
    private val delayMillis: Int,
    private val holder: VideoCueFragment,
) {
    suspend fun start() {
        val delayMilliseconds = delayMillis.toLong() * holder.videoPlayer.timing.stepDurationMs
        delay(delayMilliseconds)
        holder.fragmentContainer.releasePresenter()
    }
}
