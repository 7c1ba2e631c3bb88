/*
 * Draws three vertical bars whose heights follow three progress fractions, animated either by an
 * animator loaded from resources and aimed at this view or by a set that shrinks every bar to its
 * minimum. ObjectAnimator drives the bars through setBarProgress1 to setBarProgress3, which store
 * the fraction, scale it to a pixel height and invalidate so onDraw repaints. Assigning state
 * switches between the two animations, and onMeasure sizes the view from the same dp constants.
 */
package com.h43.jalrarix.ui_kit

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.min
import app.dispatch6.ThemeColors
import ui.widgets.ToggleState

class BarSoundView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs, 0) {
    /**
     * Dimensions are converted from dp to pixels once, at construction; at density 2 the 22dp
     * ceiling becomes 44px, which is also the baseline y where every bar starts.
     */
    private val maxBarHeight: Float = MAX_BAR_HEIGHT_DP * resources.displayMetrics.density
    private val strokeWidth: Float = BAR_STROKE_WIDTH_DP * resources.displayMetrics.density
    private val barGap: Float = BAR_GAP_DP * resources.displayMetrics.density
    /**
     * Bar centres are one gap plus one stroke width apart: at density 1 (gap 2, stroke 6) the x
     * positions are 2, 10 and 18.
     */
    private val bar1X = barGap
    private val bar2X = bar1X * 2 + strokeWidth
    private val bar3X = strokeWidth * 2 + bar1X * 3

    /**
     * Heights start at the minimum fraction, 0.1 of the ceiling, so bars show before any animation
     * frame arrives.
     */
    private var bar1Height = maxBarHeight * BAR_HEIGHT_MIN
    private var bar2Height = maxBarHeight * BAR_HEIGHT_MIN
    private var bar3Height = maxBarHeight * BAR_HEIGHT_MIN

    /**
     * The initializer writes the backing field without running the setter, so paint reads this
     * value itself; later assignments go through the setter and recolour paint.
     */
    @ColorInt
    var color: Int = ThemeColors.resolveColor(context.theme, 2130968970)
        set(value) {
            field = value
            paint.color = value
        }

    /**
     * Last fractions set, kept so that switching to OFF can animate each bar down from where it
     * currently is.
     */
    private var progress1: Float = BAR_HEIGHT_MIN
    private var progress2: Float = BAR_HEIGHT_MIN
    private var progress3: Float = BAR_HEIGHT_MIN

    /**
     * Must stay below color and strokeWidth because its initializer reads both; each bar is a
     * stroked line of this width.
     */
    private val paint =
        Paint().apply {
            color = this@BarSoundView.color
            strokeWidth = this@BarSoundView.strokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

    private val idleAnimatorSet = AnimatorSet()
    /**
     * ObjectAnimator finds setBarProgress1 from this property name by reflection, so renaming that
     * setter stops the animation; the start and end values are replaced in the state setter before
     * each run.
     */
    private val progressAnimator1 = ObjectAnimator.ofFloat(this, "barProgress1", BAR_HEIGHT_MIN)
    private val progressAnimator2 = ObjectAnimator.ofFloat(this, "barProgress2", BAR_HEIGHT_MIN)
    private val progressAnimator3 = ObjectAnimator.ofFloat(this, "barProgress3", BAR_HEIGHT_MIN)

    private val progressAnimatorSet =
        AnimatorSet().apply {
            playTogether(progressAnimator1, progressAnimator2, progressAnimator3)
            duration = ANIMATION_DURATION_MS
        }

    /**
     * The idle animation starts at construction, matching the default ON state.
     */
    init {
        val barXAnimator = AnimatorInflater.loadAnimator(context, 2130837513).apply { setTarget(this@BarSoundView) }
        idleAnimatorSet.playTogether(barXAnimator)
        idleAnimatorSet.start()
    }

    /**
     * OFF cancels the idle animation and runs a 250ms collapse of each bar from its current
     * fraction to 0.1; any other value cancels the collapse and restarts the idle animation.
     * Assigning the same value again repeats the transition.
     */
    var state: ToggleState = ToggleState.ON
        set(value) {
            if (value == ToggleState.OFF) {
                idleAnimatorSet.cancel()
                progressAnimator1.setFloatValues(progress1, BAR_HEIGHT_MIN)
                progressAnimator2.setFloatValues(progress2, BAR_HEIGHT_MIN)
                progressAnimator3.setFloatValues(progress3, BAR_HEIGHT_MIN)
                progressAnimatorSet.start()
            } else {
                progressAnimatorSet.cancel()
                idleAnimatorSet.start()
            }
            field = value
        }

    /**
     * Fractions are not clamped: at density 1 a value of 0.5 gives an 11px bar, and a value above
     * 1 reaches past the top edge.
     */
    fun setBarProgress1(value: Float) {
        progress1 = value
        bar1Height = maxBarHeight * value
        invalidate()
    }

    fun setBarProgress2(value: Float) {
        progress2 = value
        bar2Height = maxBarHeight * value
        invalidate()
    }

    fun setBarProgress3(value: Float) {
        progress3 = value
        bar3Height = maxBarHeight * value
        invalidate()
    }

    /**
     * Each bar runs from the baseline y = maxBarHeight up to maxBarHeight minus its height, since
     * smaller y is higher on the canvas.
     */
    override fun onDraw(canvas: Canvas) {
        // bar 1
        canvas.drawLine(bar1X, maxBarHeight, bar1X, (maxBarHeight - bar1Height), paint)

        // bar 2
        canvas.drawLine(bar2X, maxBarHeight, bar2X, maxBarHeight - bar2Height, paint)

        // bar 3
        canvas.drawLine(bar3X, maxBarHeight, bar3X, maxBarHeight - bar3Height, paint)
    }

    /**
     * The desired size is a square of the ceiling plus two gaps, 26px at density 1; EXACTLY takes
     * the parent size, AT_MOST caps the desired size by it, and UNSPECIFIED uses it unchanged.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        var desiredWidth: Int = ((barGap * 2) + maxBarHeight).toInt()
        var desiredHeight: Int = ((barGap * 2) + maxBarHeight).toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = min(desiredWidth, widthSize)
        } else {
            width = desiredWidth
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = min(desiredHeight, heightSize)
        } else {
            height = desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    companion object {
        const val BAR_HEIGHT_MIN = 0.1f
        const val MAX_BAR_HEIGHT_DP = 22f
        const val BAR_STROKE_WIDTH_DP = 6f
        const val BAR_GAP_DP = 2f
        const val ANIMATION_DURATION_MS = 250L
    }
}
