/*
 * Connects a VideoPlayer to a VideoSurfaceView through a VideoSurfaceBinding that holds the
 * player, the view, the holder callback and the holder. Detaching acts only on a binding whose
 * view matches, so it undoes an earlier attachSurface for that same view.
 */
package app.util3

import app.player2.SurfaceCallback
import app.player2.VideoPlayer
import app.player2.VideoSurfaceBinding
import com.h43.scanlib.ui.view.video.VideoSurfaceView

object VideoSurfaceBinder {

    fun attachSurface(player: VideoPlayer, view: VideoSurfaceView) {
        // Any earlier binding is released first, so the player ends up bound to one surface.
        player.surface?.release()
        player.surface = null
        val binding = VideoSurfaceBinding()
        binding.player = player
        binding.view = view
        val callback = SurfaceCallback(player, binding)
        binding.callback = callback
        val holder = view.holder
        holder.addCallback(callback)
        // If the surface already exists, the display is set now rather than waiting for the
        // callback.
        if (holder.surface.isValid) {
            binding.surfaceHolder = holder
            player.currentPlayer()?.setDisplay(holder)
        }
        player.surface = binding
        player.sizeListener = view
    }

    fun detachSurface(player: VideoPlayer, view: VideoSurfaceView) {
        // A binding belonging to a different view is left in place, but the size listener is
        // cleared in every case.
        player.surface?.takeIf { it.view == view }?.let { binding ->
            val videoHolder = view.holder
            videoHolder.removeCallback(binding.callback as SurfaceCallback)
            binding.release()
            player.surface = null
        }
        player.sizeListener = null
    }
}
