package ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.h43.jalrarix.R

/**
 * What the audio controller's button stands for: its label (content description) and icon.
 */
sealed class AudioButtonState(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int)

/** Nothing loaded yet: the button downloads (then shows paused: the next tap plays). */
object IdleButtonState : AudioButtonState(R.string.audio_controller_play, R.drawable.ic_audio_play)

/** Playing: the button pauses. */
object PlayButtonState : AudioButtonState(R.string.audio_controller_pause, R.drawable.ic_audio_pause)

/** Paused: the button plays again. */
object PauseButtonState : AudioButtonState(R.string.audio_controller_play, R.drawable.ic_audio_play)

/** Loading, with its progress in percent: the spinner replaces the button. */
class AudioLoadingState(val progress: Int) {
    @StringRes
    val labelRes: Int = R.string.audio_controller_loading
}

/**
 * Told of the user's clicks on the audio controller and of seeks on its bar.
 */
interface AudioControllerListener {
    fun onAudioButtonStateClick(state: AudioButtonState)

    fun onAudioLoadingStateClick(state: AudioLoadingState)

    fun onSeekTo(positionMs: Int, durationMs: Int)
}
