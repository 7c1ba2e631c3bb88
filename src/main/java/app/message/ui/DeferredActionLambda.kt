package app.message.ui

import androidx.compose.ui.node.Owner

class DeferredActionLambda private constructor(
    val id: Int,
    val startTime: Long,
    val playerOrInstance: Any?,  // VideoPlayer or x1.J_2
    val paramOrOwner: Any?       // startPos or Owner
) : () -> Unit {
    /**
     * Id 0 form: seeks or starts the player, passing a null start position through unchanged.
     */
    constructor(player: VideoPlayer, startTime: Long, startPos: Int?) : this(0, startTime, player, startPos)

    constructor(instance: x1.J_2, owner: Owner, startTime: Long) : this(1, startTime, instance, owner)

    override fun invoke(): Unit = when (id) {
        0 -> {
            val player = playerOrInstance as VideoPlayer
            val startPos = paramOrOwner as Int? // This could be null
            player.seekOrStart(startPos, startTime)
        }
        else -> {
            val instance = playerOrInstance as x1.J_2
            var placementScope: v1.U_2? = null

            // Picks the placement scope from the instance when one exists.
            if (x1.f_2.q(instance.a)) {
                placementScope = instance.a().E0?.y0
            } else {
                val mode = instance.a().E0?.V0()
                if (mode != null) {
                    placementScope = mode.y0
                }
            }

            // Without a scope from the instance, falls back to the owner's placement scope.
            v1.U_2.e(placementScope ?: (paramOrOwner as Owner).placementScope, instance.a().V0(), startTime)
            Unit
        }
    }
}
