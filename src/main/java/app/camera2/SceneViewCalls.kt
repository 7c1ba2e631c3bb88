package app.camera2

import app.callback.Callback
import app.player2.MasterPlaylistPlayer
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.video.VideoSurfaceView

/*
 * The calls the camera2 scene pages make on their video surface and video cue, under the names
 * they use.
 */

fun VideoSurfaceView.setVideoScalingMode(mode: ScaleMode) {
    videoScalingMode = mode
}

/** Whether the cue's video is cropped to fill the surface. */
val Callback.cropEnabled: Boolean
    get() = crop

/** The cue's raw video resource. */
val Callback.source: Int
    get() = resId

/** The actions the player runs when its playlist ends. */
@Suppress("UNCHECKED_CAST")
val MasterPlaylistPlayer.completionListeners: ArrayList<Any?>
    get() = endActions as ArrayList<Any?>

/** Stops playback and drops the player's tracks; later sources start it afresh. */
fun MasterPlaylistPlayer.stopPlayback() = release()
