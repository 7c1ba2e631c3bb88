package app.binding

import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

/**
 * The views of the video controls (layout controls) that MediaController looks up: close, play
 * or pause, the seek bar, skip, and the duration and current time labels.
 */
class ControlViews(
    @JvmField val closeButton: ImageButton,
    @JvmField val playPauseButton: ImageButton,
    @JvmField val progressBar: SeekBar,
    @JvmField val skipButton: Button,
    @JvmField val durationText: TextView,
    @JvmField val currentTimeText: TextView,
)
