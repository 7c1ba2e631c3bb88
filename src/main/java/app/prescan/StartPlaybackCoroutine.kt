/*
 * Sets the sound toggle ON, rewinds the media player and plays it, passing a callback that sets
 * the toggle OFF.
 */
package app.prescan

import app.util3.MediaHelper
import ui.widgets.ToggleState
import com.h43.jalrarix.ui.prescan.PrescanActivity

suspend fun StartPlaybackCoroutine(activity: PrescanActivity) {
    activity.binding.soundView.state = ToggleState.ON
    activity.mediaPlayer?.seekTo(0)
    val player = activity.mediaPlayer
    if (player != null) {
        MediaHelper.play(player) { PrescanActionLambda(activity, 3)() }
    }
}
