package ui.widgets

import android.widget.SeekBar
import com.h43.jalrarix.ui_kit.AudioController

/**
 * Seek bar listener of an AudioController: while the user drags, tracking is true (the controller
 * then ignores playback progress); on release the position goes to the controller's listener.
 */
class AudioSeekListener(private val controller: AudioController) : SeekBar.OnSeekBarChangeListener {
    var tracking: Boolean = false
        private set

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        tracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        tracking = false
        controller.progressMs = seekBar.progress
        controller.audioControllerListener?.onSeekTo(seekBar.progress, seekBar.max)
    }
}
