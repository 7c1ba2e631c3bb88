package app.scan

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.slider.Slider
import com.h43.jalrarix.ui_kit.TaggedButton

/**
 * View binding of the scan player controls: previous, stop, play, next and pause buttons, the
 * progress bar, the volume slider and the options button.
 */
class ControlsBinding(
    @JvmField val root: FrameLayout,
    @JvmField val previous: Button,
    @JvmField val stop: Button,
    @JvmField val progressBar: ProgressBar,
    @JvmField val volumeSlider: Slider,
    @JvmField val play: Button,
    @JvmField val next: Button,
    @JvmField val options: TaggedButton,
    @JvmField val pause: Button,
) {
    /*
     * The same views under the names the Java controls parts (ButtonClickListener, StateCollector2)
     * use. The action button is the one click kind 0 is wired to, hidden while its job runs and
     * labelled by the scan mode; the tagged button is the options button. Of the others, the
     * paused button (shown only while paused, left clickable while the action runs) is the one
     * whose click resumes (kind 2), the started button (shown only once started) the one whose
     * click moves past the step (kind 1); secondary and tertiary are the stop (kind 3) and reset
     * (kind 4) buttons.
     */
    @JvmField val actionButton: Button = previous
    @JvmField val startedButton: Button = next
    @JvmField val pausedButton: Button = play
    @JvmField val secondaryButton: Button = stop
    @JvmField val tertiaryButton: Button = pause
    @JvmField val taggedButton: TaggedButton = options
}
