/*
 * Wraps a player, start time and optional start position as a no-argument action that calls
 * seekOrStart with them.
 */
package app.message.ui

class DeferredActionLambda private constructor(
    val id: Int,
    val startTime: Long,
    val playerOrInstance: Any?,  // VideoPlayer
    val paramOrOwner: Any?       // startPos
) : () -> Unit {
    /**
     * Fixes id to 0; invoke ignores the id.
     */
    constructor(player: VideoPlayer, startTime: Long, startPos: Int?) : this(0, startTime, player, startPos)

    override fun invoke(): Unit = when (id) {
        else -> {
            val player = playerOrInstance as VideoPlayer
            val startPos = paramOrOwner as Int? // This could be null
            player.seekOrStart(startPos, startTime)
        }
    }
}
