package com.h43.scanlib.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import app.dispatch5.DispatchRunnable

import talnonix.AnimationCallback

/**
 * Image view that plays an animation whose frames are given either as filesystem paths or as
 * drawable resource IDs.
 */
public class AnimatedImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(
    context,
    attrs,
    0
) {
    public companion object {
        public const val START_INDEX: Int = 0

        /** Queues the next advance of [view] (ReviewAdapter restarts a rebound item's playback). */
        @JvmStatic
        fun scheduleAdvance(view: AnimatedImageView) = view.scheduleAdvance()
    }

    /**
     * Set or get the list of filesystem paths of the animation's frames. Copies are stored and
     * returned; setting the list reschedules the animation.
     */
    public var paths: List<String>? = null
        get() = field?.let { it.toList() }
        set(paths) {
            // Stores a copy, so later changes to the caller's list do not alter the frames.
            // Assigning any list, even null, schedules a fresh advance.
            field = paths?.let { it.toList() }
            scheduleAdvance()
        }

    /**
     * Set or get the list of drawable resource IDs of the animation's frames. Copies are stored
     * and returned; setting the list reschedules the animation.
     */
    public var drawableIds: List<Int>? = null
        get() = field?.let { it.toList() }
        set(ids) {
            field = ids?.let { it.toList() }
            scheduleAdvance()
        }

    /**
     * The duration of the animation. Defaults to 2000.
     */
    public var totalDuration: Long = 2000

    /**
     * Whether the animation is currently running.
     */
    @JvmField
    var running: Boolean = false

    /**
     * Callback for the animation.
     */
    public var callback: AnimationCallback? = null

    /**
     * -1 means no frame has been shown yet. stopAnimation resets it to this value.
     */
    @JvmField
    var currentIndex = -1
    @JvmField
    val animationHandler = Handler(Looper.getMainLooper())
    val advanceRunnable = DispatchRunnable(27, this)
    var lastSize: Pair<Int, Int>? = null

    private fun scheduleAdvance() {
        // Clears every pending message on this handler, so at most one advance is ever queued.
        // START_INDEX (0) is used as the delay, so the advance runs on the next looper pass.
        animationHandler.removeCallbacksAndMessages(null)
        animationHandler.postDelayed(advanceRunnable, START_INDEX.toLong())
    }

    /**
     * Stops the animation, resetting its internal [currentIndex] to -1 and clearing the
     * [animationHandler]'s pending callbacks.
     */
    public fun stopAnimation() {
        running = false
        animationHandler.removeCallbacksAndMessages(null)
        currentIndex = -1
        Glide.get(context).clearMemory()
    }

    /**
     * Stops the animation when the view gets detached.
     */
    override fun onDetachedFromWindow() {
        // Stopping first empties the main-looper queue, so no advance runs after the view is
        // detached.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Stores the new size and reschedules the animation.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Any resize queues a fresh advance at zero delay.
        lastSize = Pair(w, h)
        scheduleAdvance()
    }

    /**
     * Pauses the animation when the view is pressed, and reschedules it when the touch is
     * released or cancelled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press drops the queued advance, which freezes the current frame until the
                    // release.
                    animationHandler.removeCallbacksAndMessages(null)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    scheduleAdvance()
                }
            }
        }
        // Always consumes the event, so this view keeps receiving UP and CANCEL for the gesture.
        return true
    }
}
