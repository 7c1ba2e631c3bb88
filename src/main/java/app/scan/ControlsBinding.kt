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
)
