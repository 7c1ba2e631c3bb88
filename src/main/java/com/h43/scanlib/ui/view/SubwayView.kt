/*
 * Draws a row of evenly spaced stations from start to end, highlights the travelled stretch
 * travelStart..travelEnd, and places a thumb with a direction icon at the fractional position
 * current. setRange sets the range: it checks the bounds, rebuilds the SERVED/NOT_SERVED list that
 * onDraw walks, and resets current to travelStart. After that, current's setter rejects any value
 * outside the travelled stretch. The icon bitmaps exist only while the view is attached; they are
 * built in onAttachedToWindow and recycled on detach, and onDraw skips the icon when they are
 * null. In vertical orientation, onDraw lays everything out horizontally on a rotated canvas.
 */
package com.h43.scanlib.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import talnonix.Direction
import talnonix.Orientation
import talnonix.ServeStatus
import app.util3.scaleAndOffset

class SubwayView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    /**
     * Used as the stroke width of both the track and progress lines and as the thumb's diameter,
     * so the thumb is exactly as thick as the track.
     */
    private val thumbRadiusDp = 50f
    /**
     * Used in onDraw as the radius of each station dot (4 dp).
     */
    private val strokeWidthDp = 4f
    private val barPaint = Paint()
    private val dotPaint = Paint()
    private val progressPaint = Paint()
    private val trackPaint = Paint()
    private val dimPaint: Paint = Paint()
    private val bitmapPaint: Paint = Paint()
    private var forwardBitmap: Bitmap? = null
    private var backwardBitmap: Bitmap? = null
    /**
     * Holds one entry per integer station from start to end inclusive; onDraw derives the station
     * spacing from its size.
     */
    private var stations: MutableList<ServeStatus> = mutableListOf()
    /**
     * Shared by every call to rotated.
     */
    private val matrix: Matrix = Matrix()
    private val paddingDp get() = if (orientation == Orientation.VERTICAL) 50 else 30
    /**
     * Evaluated once, on first use, so the padding follows the orientation at that moment; a later
     * orientation change keeps the earlier padding.
     */
    private val paddingLazy: Lazy<Float> = lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp.toFloat(), this.context.resources.displayMetrics)
    }
    private val paddingPx get() = paddingLazy.value
    /**
     * FORWARD when travelStart <= travelEnd (equal included), otherwise BACKWARD; it selects the
     * icon and the bounds checks in current's setter.
     */
    private val direction get() = if (this.travelStart <= this.travelEnd) Direction.FORWARD else Direction.BACKWARD
    private var start: Int = 0
        set(value) {
            field = value
        }
    private var end: Int = 1
        set(value) {
            field = value
        }
    private var travelStart: Int = 0
        set(value) {
            field = value
        }
    private var travelEnd: Int = 1
        set(value) {
            field = value
        }
    private var barVisible: Boolean = true
        set(value) {
            field = value
            this.invalidate()
        }
    /**
     * Thumb position in station units, possibly fractional. It must lie between travelStart and
     * travelEnd in either order: with travelStart 5 and travelEnd 2 the direction is BACKWARD and
     * any value from 2 to 5 is accepted, otherwise require throws IllegalArgumentException.
     */
    var current: Float = 0f
        set(value) {
            when (this.direction) {
                Direction.FORWARD -> {
                    require(value >= travelStart) { "current value ($value) should be higher or equals than travelStart value ($travelStart)" }
                    require(value <= travelEnd) { "current value ($value) should be lower or equals than travelEnd value ($travelEnd)" }
                }
                Direction.BACKWARD -> {
                    require(value <= travelStart) { "current value ($value) should be lower or equals than travelStart value ($travelStart)" }
                    require(value >= travelEnd) { "current value ($value) should be higher or equals than travelEnd value ($travelEnd)" }
                }
            }
            field = value
            this.invalidate()
        }
    var orientation: Orientation = Orientation.HORIZONTAL
        set(value) {
            field = value
            this.invalidate()
        }

    /**
     * Builds the initial two-station list from the default range 0..1, then reads styled
     * attributes into the paints and recycles the TypedArray.
     */
    init {
        this.updateStations()
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SubwayView, 0, 0)
        this.trackPaint.apply {
            this.style = Paint.Style.STROKE
            this.strokeCap = Paint.Cap.ROUND
            this.strokeWidth = this@SubwayView.dpToPx(this@SubwayView.thumbRadiusDp)
            this.isAntiAlias = true
            this.color = Color.argb(0x34, 0xff, 0xff, 0xff)
        }

        this.progressPaint.apply {
            this.style = Paint.Style.STROKE
            this.strokeCap = Paint.Cap.ROUND
            this.strokeWidth = this@SubwayView.dpToPx(this@SubwayView.thumbRadiusDp)
            this.isAntiAlias = true
            this.color = Color.GREEN
            // The attribute at index 1 of the SubwayView styleable overrides the progress color.
            if (a.hasValue(1)) {
                this.color = a.getColor(1, Color.GREEN)
            }
        }
        this.dimPaint.apply {
            this.style = Paint.Style.FILL
            this.color = Color.argb(0x7f, 0xff, 0xff, 0xff)
            this.isAntiAlias = true
        }
        this.dotPaint.apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.color = Color.WHITE
            // The attribute at index 0 sets barVisible, which controls the vertical line through
            // the thumb.
            if (a.hasValue(0)) {
                this@SubwayView.barVisible = a.getBoolean(0, false)
            }
        }

        this.barPaint.apply {
            this.style = Paint.Style.STROKE
            this.color = Color.WHITE
            this.isAntiAlias = true
            this.strokeWidth = this@SubwayView.dpToPx(2f)
        }
        a.recycle()
    }

    /**
     * Returns a new ALPHA_8 bitmap of the same size, holding the source turned 180 degrees about
     * its center for BACKWARD or unturned for FORWARD. The source is left for the caller to
     * recycle.
     */
    fun rotated(bitmap: Bitmap, direction: Direction): Bitmap {
        val target: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        val canvas = Canvas(target)
        this.matrix.setRotate(when (direction) {
            Direction.FORWARD -> 0f
            Direction.BACKWARD -> 180f
        }, bitmap.width.toFloat() / 2, bitmap.height.toFloat() / 2)
        canvas.drawBitmap(bitmap, this.matrix, this.bitmapPaint)
        return target
    }

    /**
     * Marks each station in start..end as SERVED when it lies between travelStart and travelEnd,
     * whatever the direction. For example, start 0, end 4 and travel 3 to 1 give NOT_SERVED,
     * SERVED, SERVED, SERVED, NOT_SERVED.
     */
    fun updateStations() {
        val currentRange = when (this.direction) {
            Direction.FORWARD -> this.travelStart..this.travelEnd
            Direction.BACKWARD -> this.travelEnd..this.travelStart
        }

        this.stations.clear()
        for (i in this.start..this.end) {
            this.stations.add(
                if (i in currentRange)
                    ServeStatus.SERVED
                else
                    ServeStatus.NOT_SERVED
            )
        }
    }

    /**
     * Uses the density multiplier, so at density 3.0, 4 dp gives 12 px.
     */
    fun dpToPx(dp: Float): Float {
        val densityPixels = this.context.resources.displayMetrics.density
        return dp * densityPixels
    }

    /**
     * Every bound is checked before any field changes, so a rejected call leaves the previous
     * range in place. end > start guarantees at least two stations, which keeps the spacing
     * divisor in onDraw above zero.
     */
    fun setRange(start: Int, end: Int, travelStart: Int, travelEnd: Int) {
        require(end > start) { "end value ($end) should be higher than start value ($start)" }
        require(travelStart >= start) { "travelStart value ($travelStart) should be higher or equals than start value ($start)" }
        require(travelStart <= end) { "travelStart value ($travelStart) should be lower or equals than end value ($end)" }
        require(travelEnd >= start) { "travelEnd value ($travelEnd) should be higher or equals than start value ($start)" }
        require(travelEnd <= end) { "travelEnd value ($travelEnd) should be lower or equals than end value ($end)" }

        this.start = start
        this.end = end
        this.travelStart = travelStart
        this.travelEnd = travelEnd

        this.updateStations()
        // Assigned only after the new travel bounds are stored, since the setter checks against
        // them; travelStart always passes, and the setter also invalidates.
        this.current = this.travelStart.toFloat()
    }

    /**
     * Renders the drawable at its intrinsic size into an alpha-only bitmap, keeps forward and
     * backward copies, and recycles the source. The !! fails if getDrawable returns null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val d = ResourcesCompat.getDrawable(this.resources, R.drawable.icn_subway, this.context.theme)!!
        val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ALPHA_8)
        val cv = Canvas(bitmap)
        d.setBounds(0, 0, cv.width, cv.height)
        d.draw(cv)
        this.forwardBitmap = this.rotated(bitmap, Direction.FORWARD)
        this.backwardBitmap = this.rotated(bitmap, Direction.BACKWARD)
        bitmap.recycle()
    }

    /**
     * Recycles and clears both bitmaps before the base call; onDraw then skips the icon until the
     * next attach.
     */
    override fun onDetachedFromWindow() {
        this.forwardBitmap?.recycle()
        this.forwardBitmap = null
        this.backwardBitmap?.recycle()
        this.backwardBitmap = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val width: Int
        val height: Int
        if (this.orientation == Orientation.HORIZONTAL) {
            width = this.width
            height = this.height
        } else {
            width = this.height
            height = this.width

            // Rotating 90 degrees about (width/2, width/2) maps a layout point (x, y) to (width -
            // y, x). The horizontal layout of length height then runs down the view, with its top
            // edge on the view's right edge.
            canvas.rotate(90f, this.width / 2f, this.width / 2f)
        }
        // The baseline sits one padding plus half the track stroke above the bottom, so the thick
        // track stays inside the view; startX insets the first station the same way from the left.
        val myY = height - this.paddingPx - this.trackPaint.strokeWidth / 2f
        val startX = this.paddingPx + this.trackPaint.strokeWidth / 2f
        val progressThumb = scaleAndOffset(this.current, this.start.toFloat(), (width - startX * 2) / (this.stations.size - 1), startX)
        val bitmap = when (this.direction) {
            Direction.FORWARD -> this.forwardBitmap
            Direction.BACKWARD -> this.backwardBitmap
        }
        // Spacing between stations. At width 1080 px, density 3 and horizontal padding, startX is
        // 90 + 75 = 165 px, which leaves 750 px, so six stations are 150 px apart.
        val linePatternSize = (width - startX * 2) / (this.stations.size - 1)
        // The track spans only the stations from travelStart to travelEnd, each placed by its
        // offset from start.
        canvas.drawLine(startX + (linePatternSize * (this.travelStart - this.start)), myY, startX + (linePatternSize * (this.travelEnd - this.start)), myY, this.trackPaint)

        var stationX = startX
        val radius = this.dpToPx(this.strokeWidthDp)
        this.stations.forEach { stationModel: ServeStatus ->
            when (stationModel) {
                ServeStatus.SERVED -> canvas.drawCircle(stationX, myY, radius, dotPaint)
                ServeStatus.NOT_SERVED -> canvas.drawCircle(stationX, myY, radius, dimPaint)
            }
            stationX += linePatternSize
        }
        // Progress runs from the travelStart station to the thumb, in either direction.
        canvas.drawLine(startX + (linePatternSize * (this.travelStart - this.start)), myY, progressThumb, myY, this.progressPaint)
        if (this.barVisible)
            canvas.drawLine(progressThumb, 0f, progressThumb, height.toFloat(), barPaint)
        // The thumb diameter equals the track stroke and is drawn over the lines; the icon is then
        // centered on it.
        canvas.drawCircle(progressThumb, myY, this.dpToPx(this.thumbRadiusDp) / 2, this.dotPaint)
        bitmap?.let {
            canvas.drawBitmap(it, progressThumb - it.width / 2, myY - it.height / 2, this.bitmapPaint)
        }
        // Undoes the rotation applied for vertical orientation.
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the parent's spec sizes as they are, whatever the mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }
}
