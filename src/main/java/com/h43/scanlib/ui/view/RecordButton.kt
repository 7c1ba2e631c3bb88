/*
 * Draws a circular record control: a white ring arc whose sweep is endAngle, a translucent pulse
 * ring while starting or recording, a filled rounded square at the center, and a check bitmap once
 * finished. Assigning state is the single entry point. It cancels every animator set, sets the
 * drawing fields or starts the set for that state, then reports the new state through
 * onStateChanged. The animator sets are inflated in init with this view as their target, and each
 * carries its own end listener built around this view. Sizes are kept in dp and converted with
 * dpToPx when drawing, and the public setters only store the value and invalidate.
 */
package com.h43.scanlib.ui.view

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import talnonix.AnimationEndListener
import talnonix.CaptureState
import talnonix.RecordStateListener

/**
 * Takes a required AttributeSet, so it is built by layout inflation; it measures to twice
 * OUTER_CIRCLE_RADIUS_DP on each axis when the parent allows it.
 */
class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    /**
     * Ring radius to the middle of the stroke is 33 - 5.28 / 2 = 30.36 dp, so the outer edge of
     * the 5.28 dp stroke lands exactly on the 33 dp outer radius and fits the measured box.
     */
    private val circleRadiusDp = 33f - RING_STROKE_WIDTH / 2f
    private val bodyPaint = Paint().apply {
        this.isAntiAlias = true
        this.strokeWidth = 0f * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        this.style = Paint.Style.FILL
    }
    private val ringPaint = Paint().apply {
        this.color = Color.WHITE
        this.strokeWidth = dpToPx(RING_STROKE_WIDTH)
        this.style = Paint.Style.STROKE
        this.isAntiAlias = true
        this.strokeJoin = Paint.Join.ROUND
        this.strokeCap = Paint.Cap.ROUND
    }
    private val pulsePaint = Paint().apply {
        this.color = Color.WHITE
        this.strokeWidth = dpToPx(RING_STROKE_WIDTH)
        this.style = Paint.Style.STROKE
        this.isAntiAlias = true
        this.alpha = 77
    }
    private val resetAnimatorSet = AnimatorSet()
    private val stopAnimatorSet = AnimatorSet()
    private val progressAnimatorSet = AnimatorSet()
    /**
     * It is internal rather than private, so code elsewhere in the module can reach it; the state
     * setter never starts this set itself.
     */
    internal val finishAnimatorSet = AnimatorSet()
    private val startingAnimatorSet = AnimatorSet()
    /**
     * Each end listener is paired with the set it was added to, so the state setter can detach and
     * reattach them around cancel().
     */
    private val stateAnimators: List<Pair<AnimationEndListener, AnimatorSet>>
    /**
     * The view is square, so this one value is both the x and the y of the center: 33 dp, for
     * example 99 px at 480 dpi.
     */
    private val centerX = dpToPx(OUTER_CIRCLE_RADIUS_DP)
    /**
     * Left/top and right/bottom of the ring's bounding square; the same pair serves both axes.
     */
    private val arcLeft = centerX - dpToPx(circleRadiusDp)
    private val arcRight = centerX + dpToPx(circleRadiusDp)
    private val checkBitmap = BitmapFactory.decodeResource(resources, R.drawable.icn_validate)

    /**
     * Top-left corner that centers the check bitmap on the view center, using the bitmap's pixel
     * width and height.
     */
    private val bitmapX = centerX - (checkBitmap.width / 2)
    private val bitmapY = centerX - (checkBitmap.height / 2)
    private val outerRadiusDp = OUTER_CIRCLE_RADIUS_DP
    /**
     * Sweep in degrees of the ring arc: 360 is a full ring and 0 draws nothing. Every write
     * invalidates, so animating it redraws each frame.
     */
    var endAngle = 360f
        set(value) {
            field = value
            this.invalidate()
        }
    /**
     * Default half-size of the center shape; with cornerRadiusDp equal to it, the rounded square
     * becomes a full circle of 25.08 dp radius.
     */
    private var defaultCircleRadiusDp = 25.08f
    /**
     * Half the side of the center rounded square, in dp.
     */
    var coloredCircleRadiusDp = defaultCircleRadiusDp
        set(value) {
            field = value
            this.invalidate()
        }
    var cornerRadiusDp = defaultCircleRadiusDp
        set(value) {
            field = value
            this.invalidate()
        }
    /**
     * Fill of the center shape, copied into bodyPaint on every draw.
     */
    private var color = Color.rgb(0xff, 0x3b, 0x30)
        set(value) {
            field = value
            this.invalidate()
        }
    /**
     * Alpha starts at zero; the FINISHED state raises it to fully opaque, and onDraw copies it
     * into bitmapPaint before drawing the check bitmap.
     */
    private var colorBitmap = Color.argb(0x0, 0xff, 0xff, 0xff)
        set(value) {
            field = value
            this.invalidate()
        }
    private val bitmapPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.color = this@RecordButton.colorBitmap
    }
    /**
     * Invoked at the end of every state assignment, after the new state's animator has been
     * started, even when the state did not change.
     */
    var onStateChanged: ((state: CaptureState) -> Unit)? = null
    /**
     * Length of the recording animation in ms (120000, two minutes, by default); the setter pushes
     * it straight into progressAnimatorSet so its next start uses it.
     */
    var maxDurationRecord = 120000L
        set(value) {
            field = value
            this.progressAnimatorSet.duration = value
        }
    var state = CaptureState.READY
        set(value) {
            // cancel() also calls each listener's end callback, so listeners are removed first to
            // keep a cancelled animation from firing its end listener, then put back for the next
            // run.
            stateAnimators.forEach { (listener, set) ->
                set.removeAllListeners()
                set.cancel()
                set.addListener(listener)
            }
            field = value
            // Matches on the new value, so assigning the current state again reruns its branch and
            // restarts its animation.
            when (field) {
                CaptureState.READY -> {
                    endAngle = 360f
                    cornerRadiusDp = defaultCircleRadiusDp
                    coloredCircleRadiusDp = defaultCircleRadiusDp
                }

                CaptureState.STARTING -> {
                    startingAnimatorSet.start()
                }

                // Recording: the ring restarts from an empty sweep and the center shrinks to a 20
                // dp square with 4 dp corners, then the progress set runs for maxDurationRecord
                // ms.
                CaptureState.IN_PROGRESS -> {
                    endAngle = 0f
                    cornerRadiusDp = 4f
                    coloredCircleRadiusDp = 10f
                    progressAnimatorSet.start()
                }

                CaptureState.FINISHING -> {
                    endAngle = 360f
                    stopAnimatorSet.start()
                }

                // Restores the full ring and the round center and makes the check bitmap opaque;
                // onDraw draws that bitmap only in this state.
                CaptureState.FINISHED -> {
                    endAngle = 360f
                    cornerRadiusDp = defaultCircleRadiusDp
                    coloredCircleRadiusDp = defaultCircleRadiusDp
                    colorBitmap = Color.argb(0xff, 0xff, 0xff, 0xff)
                }

                else -> {
                    // Any other state clears the ring and runs the reset set.
                    endAngle = 0f
                    resetAnimatorSet.start()
                }
            }
            onStateChanged?.invoke(field)
        }

    /**
     * Inflates the animators from XML resources, binds each to this view, wraps them in sets with
     * fixed durations and one end listener each, and records every listener/set pair in
     * stateAnimators.
     */
    init {
        val stateAnimator = mutableListOf<Pair<AnimationEndListener, AnimatorSet>>()
        // A single-element array so it can be spread into playTogether.
        val resetAnimators = arrayOf(AnimatorInflater.loadAnimator(context, R.animator.state_object_animator_reset)).apply {
            this[0].setTarget(this@RecordButton)
        }
        val startingAnimatorList = AnimatorInflater.loadAnimator(context, R.animator.state_object_animator_starting).apply {
            this.setTarget(this@RecordButton)
        }
        val progressAnimatorItem = AnimatorInflater.loadAnimator(context, R.animator.state_object_animator_in_progress).apply {
            this.setTarget(this@RecordButton)
        }
        val finishAnimatorItem = AnimatorInflater.loadAnimator(context, R.animator.state_object_animator_finished).apply {
            this.setTarget(this@RecordButton)
        }
        // Five listeners, each wrapping this view with a distinct integer code, and each added to
        // exactly one set below.
        val onStartingAnimationEndListener = AnimationEndListener(RecordStateListener(this, 4))
        val onProgressAnimationEndListener = AnimationEndListener(RecordStateListener(this, 2))
        val onResetAnimationEndListener = AnimationEndListener(RecordStateListener(this, 3))
        val onStopAnimationEndListener = AnimationEndListener(RecordStateListener(this, 0))
        val onFinishedAnimationEndListener = AnimationEndListener(RecordStateListener(this, 1))

        this.resetAnimatorSet.apply {
            duration = 400L
            playTogether(*resetAnimators)
            addListener(onResetAnimationEndListener)
        }
        this.startingAnimatorSet.apply {
            duration = 400L
            playTogether(startingAnimatorList)
            addListener(onStartingAnimationEndListener)
        }
        this.progressAnimatorSet.apply {
            // Starts from the default 120000 ms; later changes arrive through the
            // maxDurationRecord setter.
            duration = this@RecordButton.maxDurationRecord
            play(progressAnimatorItem)
            addListener(onProgressAnimationEndListener)
        }
        this.finishAnimatorSet.apply {
            duration = 200L
            play(finishAnimatorItem)
            addListener(onFinishedAnimationEndListener)
        }
        this.stopAnimatorSet.apply {
            duration = 400L
            playTogether(startingAnimatorList)
            addListener(onStopAnimationEndListener)
        }
        stateAnimator.add(Pair(onStartingAnimationEndListener, this.startingAnimatorSet))
        stateAnimator.add(Pair(onProgressAnimationEndListener, this.progressAnimatorSet))
        stateAnimator.add(Pair(onResetAnimationEndListener, this.resetAnimatorSet))
        stateAnimator.add(Pair(onStopAnimationEndListener, this.stopAnimatorSet))
        stateAnimator.add(Pair(onFinishedAnimationEndListener, this.finishAnimatorSet))
        stateAnimators = stateAnimator.toList()
    }

    // convert dp to pixel
    internal fun dpToPx(dp: Float): Float {
        return (dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT)
    }

    override fun onDraw(canvas: Canvas) {
        // draw body
        this.bodyPaint.color = this.color
        // The arc starts at 270 degrees (the top) and sweeps clockwise by endAngle; useCenter
        // false leaves it an open arc.
        canvas.drawArc(arcLeft, arcLeft, arcRight, arcRight, 270f, endAngle, false, ringPaint)

        // The pulse ring uses the arc's radius and is drawn over it only while starting or
        // recording.
        if (this.state == CaptureState.IN_PROGRESS || this.state == CaptureState.STARTING) {
            canvas.drawCircle(centerX, centerX, dpToPx(circleRadiusDp), pulsePaint)
        }

        val cornerRadius = dpToPx(this.cornerRadiusDp)
        val coloredCircleRadius = dpToPx(this.coloredCircleRadiusDp)

        // A square of side 2 * coloredCircleRadius centered on the view; corners equal to the
        // half-side make it a circle, and smaller corners make a rounded square.
        canvas.drawRoundRect(centerX - coloredCircleRadius, centerX - coloredCircleRadius, centerX + coloredCircleRadius, centerX + coloredCircleRadius, cornerRadius, cornerRadius, bodyPaint)

        if (this.state == CaptureState.FINISHED) {
            this.bitmapPaint.color = this.colorBitmap
            canvas.drawBitmap(this.checkBitmap, bitmapX.toFloat(), bitmapY.toFloat(), this.bitmapPaint)
        }
    }

    /**
     * Both axes prefer twice the outer radius (66 dp, 198 px at 480 dpi). EXACTLY takes the given
     * size, AT_MOST takes the smaller of the two, and UNSPECIFIED takes the preferred size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minWidth = dpToPx(this.outerRadiusDp) * 2
        val viewWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val measuredWidth = when (specWidthMode) {
            MeasureSpec.EXACTLY -> viewWidthSize
            MeasureSpec.AT_MOST -> if (minWidth <= viewWidthSize) minWidth.toInt() else viewWidthSize
            MeasureSpec.UNSPECIFIED -> minWidth.toInt()
            else -> minWidth.toInt()
        }
        val viewHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        val specHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measuredHeight = when (specHeightMode) {
            MeasureSpec.EXACTLY -> viewHeightSize
            // Height uses the same preferred value as width, which keeps the view square when the
            // parent allows it.
            MeasureSpec.AT_MOST -> if (minWidth <= viewHeightSize) minWidth.toInt() else viewHeightSize
            MeasureSpec.UNSPECIFIED -> minWidth.toInt()
            else -> minWidth.toInt()
        }
        this.setMeasuredDimension(measuredWidth, measuredHeight)
    }

    companion object {
        private const val OUTER_CIRCLE_RADIUS_DP = 33f
        private const val RING_STROKE_WIDTH = 5.28f
    }
}
