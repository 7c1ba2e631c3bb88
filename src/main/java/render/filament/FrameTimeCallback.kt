/*
 * Seeks a playable to the frame time converted from nanoseconds to seconds, so 1_500_000_000
 * becomes 1.5, and removes the playable through the iterator once it reports its end.
 */
package render.filament

import app.animation.Playable

class FrameTimeCallback(
    private val timeNanos: Long
) : (MutableIterator<Playable>, Playable) -> Unit {

    override fun invoke(iterator: MutableIterator<Playable>, playable: Playable) {
        val seconds = timeNanos.toFloat() / 1_000_000_000
        playable.seekTo(seconds)
        if (playable.isAtEnd()) {
            iterator.remove()
        }
    }
}
