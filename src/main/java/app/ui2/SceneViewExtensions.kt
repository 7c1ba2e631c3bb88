package app.ui2

import android.os.Handler
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.player2.SlavePlaylistPlayer
import app.player2.TrackPlayer
import app.ui.config.ListConfig
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.MediaController
import com.h43.scanlib.ui.view.video.VideoSurfaceView

/*
 * The calls the scene fragments make on their media controller and video surface, under the names
 * they use.
 */

fun MediaController.setOnCloseButtonClicked(action: () -> Any) {
    onCloseButtonClicked = { action() }
}

fun MediaController.setOnSkipButtonClicked(action: () -> Any) {
    onSkipButtonClicked = { action() }
}

/** The handler that runs the controller's auto-hide. */
val MediaController.autoHideHandler: Handler
    get() = handler

fun MediaController.play() {
    mediaPlayer?.play()
    setPlaying(true)
}

fun MediaController.pause() {
    mediaPlayer?.pause()
    setPlaying(false)
}

fun MediaController.stop() {
    mediaPlayer?.pause()
    setPlaying(false)
}

/** Moves on to the next video of the playlist. */
fun MediaController.skipForward() {
    mediaPlayer?.advance()
}

/** Goes back to the start of the playlist. */
fun MediaController.skipBack() {
    mediaPlayer?.seekGlobal(0)
}

fun VideoSurfaceView.setVideoScalingMode(mode: ScaleMode) {
    videoScalingMode = mode
}

/** A resource id held in an untyped list (a guide's video or sound ids). */
internal fun Any?.toInt(): Int = (this as Number).toInt()

/** The playlist's tracks (the audio player's, slaved to the video). */
val SlavePlaylistPlayer.tracks: ArrayList<TrackPlayer>
    get() = players

fun SlavePlaylistPlayer.releaseTrack(track: TrackPlayer) {
    releasePlayer(track)
}

/** The logger the scene players report to. */
val DefaultConfig.DEFAULT: ClinicLogger
    get() = this

/** A list config without flags (the guide's video ids, then its sound ids). */
fun ListConfig(items: List<*>, subItems: List<*>?, isVisible: Boolean): ListConfig =
    ListConfig(items, subItems, isVisible, 0)
