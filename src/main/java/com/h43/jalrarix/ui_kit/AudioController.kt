/*
 * A playback control that turns an AudioAction into either a button or a circular loading
 * indicator, and mirrors progress and duration in a seek bar and two time labels. The setters of
 * action, durationMs and progressMs push their values straight into the views through the
 * ControlViews extension functions. While the seek listener reports that the user is dragging,
 * outside progress writes are dropped so the thumb follows the finger. Clicks go to
 * audioControllerListener together with the state that was in effect when that click listener was
 * installed.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import controls.ControlViews
import formatting.TimeFormatter
import kotlin.time.Duration.Companion.milliseconds
import androidx.viewbinding.ViewBindings
import ui.widgets.AudioAction
import ui.widgets.AudioButtonState
import ui.widgets.AudioControllerListener
import ui.widgets.AudioLoadingState
import ui.widgets.AudioPauseAction as AudioPause
import ui.widgets.AudioPlayAction as AudioPlay
import ui.widgets.AudioSeekListener
import ui.widgets.AudioSourceAction
import ui.widgets.AudioStopAction as AudioStop
import ui.widgets.IdleButtonState
import ui.widgets.PauseButtonState
import ui.widgets.PlayButtonState

class AudioController(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    private val viewBinding: ControlViews
    private val timeFormatter: TimeFormatter
    /**
     * Its tracking flag gates the progressMs setter, and init also registers it as the seek bar's
     * change listener.
     */
    private val seekListener: AudioSeekListener

    var action: AudioAction = AudioStop
        set(value) {
            field = value
            viewBinding.updateAction(value)
        }

    /**
     * Repaints the seek bar only when the value really changes, pairing it with the current
     * progress; null means unknown and disables seeking.
     */
    var durationMs: Int? = null
        set(value) {
            if (value != field) {
                field = value
                viewBinding.updateSeekBar(progressMs, value)
            }
        }

    /**
     * Backing value whose every write redraws the seek bar and labels; outside writes reach it
     * only through the progressMs filter.
     */
    private var _progressMs: Int? = null
        set(value) {
            field = value
            viewBinding.updateSeekBar(value, durationMs)
        }

    var progressMs: Int?
        get() = _progressMs
        set(value) {
            // Writes made while the user drags are discarded, not queued, so the first write after
            // tracking ends is the one that shows.
            if (seekListener.tracking) {
                return
            }

            _progressMs = value
        }

    var audioControllerListener: AudioControllerListener? = null

    init {
        LayoutInflater.from(context).inflate(2131624070, this)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val button = ViewBindings.findChildViewById(this, 2131427395) as Button? ?: missingView(2131427395)
        ViewBindings.findChildViewById(this, 2131427583) as Barrier? ?: missingView(2131427583)
        ViewBindings.findChildViewById(this, 2131427584) as Barrier? ?: missingView(2131427584)
        ViewBindings.findChildViewById(this, 2131427586) as Barrier? ?: missingView(2131427586)
        val indicator = ViewBindings.findChildViewById(this, 2131427948) as CircularProgressIndicator?
            ?: missingView(2131427948)
        val elapsed = ViewBindings.findChildViewById(this, 2131427959) as TextView? ?: missingView(2131427959)
        val duration = ViewBindings.findChildViewById(this, 2131428535) as TextView? ?: missingView(2131428535)
        val seekBar = ViewBindings.findChildViewById(this, 2131428705) as SeekBar? ?: missingView(2131428705)

        // All three fields must be set before the update calls below, since updateSeekBar formats
        // time through timeFormatter.
        viewBinding = ControlViews(button, indicator, elapsed, duration, seekBar)
        timeFormatter = TimeFormatter(20, 0)
        seekListener = AudioSeekListener(this)

        // Loading progress is drawn on a 0 to 100 scale, so a progress of 40 fills 40 percent of
        // the ring.
        indicator.max = 100
        seekBar.setOnSeekBarChangeListener(seekListener)
        // Paints the initial state (stop, no progress, no duration), because property initializers
        // do not run their setters.
        viewBinding.updateAction(action)
        viewBinding.updateSeekBar(progressMs, durationMs)
    }

    fun ControlViews.updateAction(action: AudioAction) {
        // Each AudioAction maps to one display state, and only a source action carries a loading
        // progress.
        val strategy = when (action) {
            AudioStop -> IdleButtonState
            is AudioSourceAction -> AudioLoadingState(action.progress)
            AudioPlay -> PlayButtonState
            AudioPause -> PauseButtonState
        }

        when (strategy) {
            is AudioButtonState -> {
                // If the view is not a MaterialButton, the button setup is skipped, but the
                // indicator is still hidden.
                val materialButton = button as Button as? MaterialButton
                if (materialButton != null) {
                    materialButton.contentDescription = materialButton.context.getString(strategy.labelRes)
                    // The lambda captures this strategy, so a click reports the state from the
                    // update that installed the listener.
                    materialButton.setOnClickListener { audioControllerListener?.onAudioButtonStateClick(strategy) }
                    materialButton.setIconResource(strategy.iconRes)
                    materialButton.isVisible = true
                }
                (indicator as CircularProgressIndicator).isVisible = false
            }
            is AudioLoadingState -> {
                (indicator as CircularProgressIndicator).apply {
                    contentDescription = context.getString(strategy.labelRes)
                    setOnClickListener { audioControllerListener?.onAudioLoadingStateClick(strategy) }
                    progress = strategy.progress
                    // Zero progress shows an endless spinner instead of an empty ring.
                    isIndeterminate = strategy.progress == 0
                    isVisible = true
                }
                (button as Button).isVisible = false
            }
        }
    }

    fun ControlViews.updateSeekBar(progressMs: Int?, durationMs: Int?) {
        val seekBar = seekBar as SeekBar
        seekBar.isEnabled = durationMs != null
        // Max is set before progress because SeekBar clamps progress to its current max. With
        // duration 180000 and progress 45000, the thumb sits at a quarter. Without a duration, the
        // bar is disabled with max 100, and a null progress puts the thumb at 0.
        seekBar.max = durationMs ?: 100
        seekBar.progress = progressMs ?: 0
        (elapsed as TextView).setFormattedTime(progressMs)
        (duration as TextView).setFormattedTime(durationMs)
    }

    fun TextView.setFormattedTime(timeMs: Int?) {
        // A null time is passed on as a null Duration, and its rendering is left to TimeFormatter.
        text = timeFormatter.formatElapsedTime(timeMs?.milliseconds)
    }
}
