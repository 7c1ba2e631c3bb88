package com.h43.scanlib.ui.view

import androidx.viewbinding.ViewBindings
import app.binding.ControlViews

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.h43.jalrarix.R

import app.dispatch5.DispatchRunnable

import app.ui.patient.TouchListener

import camera.ScreenLambda

import talnonix.ControllerClickListener
import app.player2.MasterPlaylistPlayer
import talnonix.ProgressHandler
import talnonix.ProgressSeekListener
import talnonix.VisibilityAnimatorListener

public class MediaController(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    public companion object {
        const val INITIAL_STATE = 0

        /** Shows the controls and keeps them from hiding. */
        @JvmStatic
        fun keepControlsVisible(controller: MediaController) {
            // Also cancels any pending auto-hide, and brings the controls back if they are hidden
            // or mid-hide.
            controller.setHideable(false)
        }
    }

    private val views: ControlViews
    internal val showAnimator: Animator
    internal val hideAnimator: Animator
    internal val handler: Handler
    internal var mediaPlayer: MasterPlaylistPlayer? = null
        private set
    internal val playerListener: ProgressHandler
    private var paused: Boolean = false
    internal var hideable: Boolean = true
    private val hideRunnable: ScreenLambda
    public var onCloseButtonClicked: (() -> Unit)?
        get() = closeButtonListener
        set(action) {
            closeButtonListener = action
        }

    public var onSkipButtonClicked: (() -> Unit)?
        get() = skipButtonListener
        set(action) {
            skipButtonListener = action
        }
    private var closeButtonListener: (() -> Unit)? = null
    private var skipButtonListener: (() -> Unit)? = null

    init {
        val touchListener: TouchListener
        val seekListener: ProgressSeekListener
        // Inflates into this layout, so the lookups below search its own children. A missing ID
        // throws with the resource name.
        LayoutInflater.from(context).inflate(R.layout.controls, this)
        val closeButton =
            ViewBindings.findChildViewById<ImageButton>(this, R.id.close_video_button) ?: missingView(R.id.close_video_button)
        val playPauseButton =
            ViewBindings.findChildViewById<ImageButton>(this, R.id.play_pause_button) ?: missingView(R.id.play_pause_button)
        val progressBar =
            ViewBindings.findChildViewById<SeekBar>(this, R.id.progress_bar) ?: missingView(R.id.progress_bar)
        val skipButton =
            ViewBindings.findChildViewById<Button>(this, R.id.skip_intro_button) ?: missingView(R.id.skip_intro_button)
        val lengthLabel =
            ViewBindings.findChildViewById<TextView>(this, R.id.length_label) ?: missingView(R.id.length_label)
        val progressLabel =
            ViewBindings.findChildViewById<TextView>(this, R.id.progress_label) ?: missingView(R.id.progress_label)
        views = ControlViews(
            closeButton,
            playPauseButton,
            progressBar,
            skipButton,
            lengthLabel,
            progressLabel
        )
        val showAnim = AnimatorInflater.loadAnimator(context, R.animator.slide_down)
        showAnim.setTarget(this)
        showAnim.addListener(VisibilityAnimatorListener(this, 1))
        showAnimator = showAnim
        val hideAnim = AnimatorInflater.loadAnimator(context, R.animator.slide_up)
        hideAnim.setTarget(this)
        hideAnim.addListener(VisibilityAnimatorListener(this, 0))
        hideAnimator = hideAnim
        handler = Handler(Looper.getMainLooper())
        playerListener = ProgressHandler(this)
        hideable = true
        hideRunnable = ScreenLambda(27, this)
        touchListener = TouchListener(4, this)
        seekListener = ProgressSeekListener(this)
        playPauseButton.setOnClickListener(ControllerClickListener(this, 0))
        progressBar.setOnSeekBarChangeListener(seekListener)
        // Seek positions run from 0 to 1000.
        progressBar.max = 1000
        closeButton.setOnClickListener(ControllerClickListener(this, 1))
        closeButton.setOnTouchListener(touchListener)
        skipButton.setOnClickListener(ControllerClickListener(this, 2))
        skipButton.setOnTouchListener(touchListener)
        playPauseButton.setOnTouchListener(touchListener)
        progressBar.setOnTouchListener(touchListener)
    }

    private fun missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private fun setHideable(hideable: Boolean) {
        this.hideable = hideable
        // Drops every pending message on this handler, not just the hide. When hideable, a hide is
        // queued 2000 ms out.
        handler.removeCallbacksAndMessages(null)
        if (this.hideable) {
            handler.postDelayed(DispatchRunnable(28, this), 2000L)
        }
        if (!hideable) {
            val visibility = visibility
            val animator = hideAnimator
            // View.VISIBLE is 0, so this catches hidden controls. A started hide animation also
            // counts, and that animation is reversed into a show.
            if (visibility != 0 || animator.isStarted) {
                animator.cancel()
                showAnimator.start()
            }
            handler.removeCallbacksAndMessages(null)
            if (this.hideable) {
                handler.postDelayed(DispatchRunnable(28, this), 2000L)
            }
        }
    }

    fun animateHide() {
        handler.removeCallbacksAndMessages(null)
        // Hides only when the controls are fully visible and hideable. The pending timer is
        // cleared either way.
        if (visibility == 0 && hideable) {
            showAnimator.cancel()
            hideAnimator.start()
        }
    }

    fun seekTo(progress: Int) {
        // Seeking restarts the 2000 ms auto-hide timer. It throws if no player has been set.
        setHideable(true)
        mediaPlayer!!.seekGlobal(progress)
    }

    internal fun setMediaPlayer(mediaPlayer: MasterPlaylistPlayer?) {
        val mPlayer = this.mediaPlayer
        val hideRunnable = this.hideRunnable
        if (mPlayer != null) {
            // The hide lambda moves from the old player's end actions to the new player's. The
            // contains check keeps it from being added twice.
            mPlayer.endActions.remove(hideRunnable)
        }
        this.mediaPlayer = mediaPlayer
        if (mediaPlayer != null) {
            val endActions = mediaPlayer.endActions
            if (!endActions.contains(hideRunnable)) {
                endActions.add(hideRunnable)
            }
        }
    }

    fun setPlaying(playing: Boolean) {
        if (playing) {
            // Starting playback turns auto-hide back on only if it was off. Pausing leaves the
            // hide setting as it is.
            if (!hideable) {
                setHideable(true)
            }
            views.playPauseButton.setImageResource(R.drawable.mcu_ic_pause_circle_24dp)
            views.playPauseButton.contentDescription = resources.getString(R.string.pause_button_description)
            return
        }
        views.playPauseButton.setImageResource(R.drawable.mcu_ic_play_circle_24dp)
        views.playPauseButton.contentDescription = resources.getString(R.string.play_button_description)
    }
}
