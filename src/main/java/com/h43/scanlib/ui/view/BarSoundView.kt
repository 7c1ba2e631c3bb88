/*
 * Draws four vertical bars as an animated sound-level icon and switches between an entrance
 * animation and a reset to low bars as its state changes. Animators drive the barProgressN
 * properties by name, which calls the setBarProgressN setters. Each setter turns the fraction into
 * a pixel height and invalidates, and onDraw then draws each bar up from the bottom of the icon
 * square.
 */
package com.h43.scanlib.ui.view

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.h43.jalrarix.R

import talnonix.PowerState

public class BarSoundView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    /**
     * Side of the icon square in pixels: 22 dp, e.g. 44 px at density 2.
     */
    private val iconSize = resources.displayMetrics.density * 22

    private var progress1: Float = 0.1f
    /**
     * Heights start at a tenth of the icon, the same 0.1 floor the reset animation returns to.
     */
    private var height1 = iconSize * 0.1f
    private var progress2: Float = 0.1f
    private var height2 = iconSize * 0.1f
    private var progress3: Float = 0.1f
    private var height3 = iconSize * 0.1f
    private var progress4: Float = 0.1f
    private var height4 = iconSize * 0.1f
    private val spacing = resources.displayMetrics.density * 2

    /**
     * Bar centres are one 4 dp stroke plus one spacing apart; at density 2 they fall at 4, 16, 28
     * and 40 px, so the last 8 px stroke ends at the 44 px icon edge.
     */
    private val bar1X = spacing
    private val bar2X = (resources.displayMetrics.density * 4) + 2 * bar1X
    private val bar3X = (resources.displayMetrics.density * 4) * 2 + 3 * bar1X
    private val bar4X = (resources.displayMetrics.density * 4) * 3 + 4 * bar1X

    /**
     * The initial ON value is stored without running this setter, so construction relies on init
     * to start the entrance animation.
     */
    public var state: PowerState = PowerState.ON
        set(value) {
            val offState = PowerState.OFF
            val resetAnimator = this.resetAnimator
            val entranceAnimator = this.entranceAnimator
            when (value) {
                offState -> {
                    entranceAnimator.cancel()
                    // Each bar animates from its current fraction back to 0.1, so a reset during
                    // the entrance moves on smoothly without a jump.
                    barAnimator1.setFloatValues(progress1, 0.1f)
                    barAnimator2.setFloatValues(progress2, 0.1f)
                    barAnimator3.setFloatValues(progress3, 0.1f)
                    barAnimator4.setFloatValues(progress4, 0.1f)
                    resetAnimator.start()
                }
                else -> {
                    // Any value other than OFF cancels a running reset and restarts the entrance
                    // animation.
                    resetAnimator.cancel()
                    entranceAnimator.start()
                }
            }
            field = value
        }

    @ColorInt
    public var color: Int = Color.WHITE
        set(value) {
            paint.color = value
            field = value
        }

    private val entranceAnimator = AnimatorSet()
    private val barAnimator1 = ObjectAnimator.ofFloat(this, "barProgress1", 0.1f)
    private val barAnimator2 = ObjectAnimator.ofFloat(this, "barProgress2", 0.1f)
    private val barAnimator3 = ObjectAnimator.ofFloat(this, "barProgress3", 0.1f)
    private val barAnimator4 = ObjectAnimator.ofFloat(this, "barProgress4", 0.1f)
    private val resetAnimator = AnimatorSet().apply {
        playTogether(barAnimator1, barAnimator2, barAnimator3, barAnimator4)
        duration = 250L
    }

    private val paint = Paint()

    init {
        // The initial color is assigned without calling its setter, so the paint receives it here.
        paint.color = color
        paint.strokeWidth = resources.displayMetrics.density * 4
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        // The inflated animator targets this view and is wrapped in the set, so state changes can
        // cancel or restart it.
        val entranceAnimator = AnimatorInflater.loadAnimator(context, R.animator.bar_entrance)
        entranceAnimator.setTarget(this)
        this.entranceAnimator.playTogether(entranceAnimator)
        this.entranceAnimator.start()
    }

    // Setters for the "barProgressN" properties driven by the animators.
    fun setBarProgress1(value: Float) {
        progress1 = value
        height1 = value * iconSize
        invalidate()
    }

    fun setBarProgress2(value: Float) {
        progress2 = value
        height2 = value * iconSize
        invalidate()
    }

    fun setBarProgress3(value: Float) {
        progress3 = value
        height3 = value * iconSize
        invalidate()
    }

    fun setBarProgress4(value: Float) {
        progress4 = value
        height4 = value * iconSize
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Y grows downward, so each line runs from the icon's bottom edge upward by the bar
        // height.
        canvas.drawLine(bar1X, iconSize, bar1X, iconSize - height1, paint)
        canvas.drawLine(bar2X, iconSize, bar2X, iconSize - height2, paint)
        canvas.drawLine(bar3X, iconSize, bar3X, iconSize - height3, paint)
        canvas.drawLine(bar4X, iconSize, bar4X, iconSize - height4, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is the icon plus spacing on each side: 44 + 2 × 4 = 52 px at density 2.
        var desiredWidth = (iconSize + 2 * spacing).toInt()
        var desiredHeight =(iconSize + 2 * spacing).toInt()

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY takes the parent's size, AT_MOST caps the desired size by it, and an unspecified
        // mode uses the desired size.
        val width: Int = when (widthMode) {
            View.MeasureSpec.EXACTLY -> widthSize
            View.MeasureSpec.AT_MOST -> minOf(desiredWidth, widthSize)
            else -> desiredWidth
        }

        val height: Int = when (heightMode) {
            View.MeasureSpec.EXACTLY -> heightSize
            View.MeasureSpec.AT_MOST -> minOf(desiredHeight, heightSize)

            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }
}
