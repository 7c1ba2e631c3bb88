/*
 * Draws two drawables split by a draggable vertical line: the left one covers the whole view and
 * the right one is clipped to everything right of the line, with optional arrows beside the line
 * and a caption on each side. Attributes read in init fix colours, sizes and touch mode. onMeasure
 * sizes the view from the drawables' aspect ratios and records contentWidth and contentHeight,
 * which onSizeChanged then uses to centre the line, size the drawables, measure the captions and
 * place the arrows. Touch events and the delimiterRatio property move delimiterX, and onDraw
 * paints everything from that shared state, with updateLeftArrow and updateRightArrow rebuilding
 * the arrow paths from delimiterX and centerY.
 */
package com.h43.jalrarix.ui_kit

import widgets.BusinessServices
import ui.widgets.FitHeight
import ui.widgets.FitSpec
import ui.widgets.FitWidth
import kotlin.math.roundToInt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.annotation.Keep

import kotlin.math.abs
import kotlin.math.max

class CurtainView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // Im Modus SPRINGY reagiert die Ansicht nur auf Berührungen nahe der Trennlinie
    // und verbietet dann dem Elternteil, die Touch-Events abzufangen.
    private var touchMode: Int = TOUCH_MODE_LEFT_RIGHT

    /**
     * Size chosen in onMeasure; onDraw, the drawable setters and delimiterRatio use it as the
     * view's extent instead of width and height.
     */
    private var contentHeight: Int = 0

    private var contentWidth: Int = 0

    // x-Position der Trennlinie.
    private var delimiterX: Float = 0f

    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL; the arrows are hidden
     * while it is set.
     */
    private var dragging: Boolean = false

    // In onSizeChanged vorberechnete Textbreiten.
    private var leftTextWidth: Float = 0f
    private var rightTextWidth: Float = 0f

    /**
     * Scratch rectangle reused by getTextBounds in onSizeChanged.
     */
    private var textBounds: Rect = Rect()

    /**
     * One paint serves the line, the arrows and the text, so onDraw sets color, style and stroke
     * width again before each use.
     */
    private var paint: Paint = Paint()

    /**
     * Closed triangles rebuilt by updateLeftArrow and updateRightArrow whenever they are called,
     * from delimiterX and centerY.
     */
    private var leftArrowPath: Path = Path()
    private var rightArrowPath: Path = Path()

    // Fester Textabstand von 16dp
    private val padding: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
            .toInt().toFloat()

    // Einstellbar per Attribut oder Style
    private var drawableLeft: Drawable? = null
    private var drawableRight: Drawable? = null

    /**
     * When styled attributes are read, these default to white and a width of 3 pixels.
     */
    private var lineColor: Int = 0
    private var lineWidth: Float = 0f

    private var arrowColor: Int = 0
    /**
     * When true, onDraw paints the arrow triangles, except while dragging.
     */
    private var showArrows: Boolean = false
    private var leftText: String? = null

    private var rightText: String? = null

    private var textColor: Int = 0
    private var textSize: Float = 0f

    /**
     * Triangle size in pixels: arrowWidth is the horizontal distance from base to tip, arrowHeight
     * the length of the vertical base.
     */
    private var arrowWidth: Float = 0f
    private var arrowHeight: Float = 0f
    /**
     * Gap in pixels between the edge of the line and the base of each arrow.
     */
    private var arrowOffset: Int = 0
    /**
     * verticalOffset and topPadding shift centerY; which of them applies depends on the gravity
     * case in onSizeChanged.
     */
    private var verticalOffset: Float = 0f
    private var topPadding: Float = 0f
    /**
     * Only the vertical bits are read, through VERTICAL_GRAVITY_MASK.
     */
    private var gravity: Int = 0
    private var arrowStrokeWidth: Float = 0f
    /**
     * Filled arrows use FILL; otherwise the triangle outline is stroked with arrowStrokeWidth.
     */
    private var arrowFilled: Boolean = false
    /**
     * Rounds the triangle corners; a radius of 0 leaves them sharp.
     */
    private var arrowPathEffect: CornerPathEffect? = null

    /**
     * Indices address R.styleable.CurtainView. Without attrs nothing here runs, so every field
     * keeps its zero or null default and touchMode stays TOUCH_MODE_LEFT_RIGHT.
     */
    init {
        if (attrs != null) {
            val styledAttrs = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CurtainView,
            0, 0
            )
            try {
                drawableLeft = styledAttrs.getDrawable(14)
                drawableRight = styledAttrs.getDrawable(15)

                lineColor = styledAttrs.getColor(12, Color.WHITE)
                lineWidth = styledAttrs.getDimensionPixelSize(
                    13,
                    3
                ).toFloat()

                arrowColor = styledAttrs.getColor(
                    0, Color.WHITE
                )

                showArrows = styledAttrs.getBoolean(8, false)

                leftText = styledAttrs.getString(16)
                rightText = styledAttrs.getString(17)
                textColor = styledAttrs.getColor(18, Color.WHITE)
                // A missing attribute falls back to a dimension resource of the app.
                this.textSize = styledAttrs.getDimensionPixelSize(
                    19,
                    context.resources.getDimensionPixelSize(2131165378)
                ).toFloat()

                // The pixel defaults are dp values converted and truncated to whole pixels: 12dp
                // wide, 10dp high and 5dp offset.
                arrowWidth = styledAttrs.getDimensionPixelSize(
                    9,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
                    )
                        .toInt()
                ).toFloat()

                arrowHeight = styledAttrs.getDimensionPixelSize(
                    3,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics
                    )
                        .toInt()
                ).toFloat()

                arrowOffset = styledAttrs.getDimensionPixelSize(
                    5,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
                    )
                        .toInt()
                )

                verticalOffset =
                    styledAttrs.getDimensionPixelSize(4, 0)
                        .toFloat()
                topPadding = styledAttrs.getDimensionPixelSize(
                    6,
                    0
                )
                    .toFloat()

                this.gravity = styledAttrs.getInt(
                    10,
                    Gravity.CENTER_VERTICAL
                )

                arrowStrokeWidth = styledAttrs.getDimensionPixelSize(
                    7, 5
                ).toFloat()
                arrowFilled = styledAttrs.getBoolean(2, true)

                val cornerRadius =
                    styledAttrs.getDimensionPixelSize(1, 0)
                // Any non-zero integer selects springy mode, so only zero versus non-zero matters.
                touchMode = if (styledAttrs.getInteger(11, 0) != 0) {
                    TOUCH_MODE_SPRINGY
                } else {
                    TOUCH_MODE_LEFT_RIGHT
                }


                this.arrowPathEffect = CornerPathEffect(cornerRadius.toFloat())
            } finally {
                // recycle sits in finally so the typed array is released even if a lookup throws.
                styledAttrs.recycle()
            }
        }
    }


    /**
     * Builds a triangle left of the line that points away from it. Example: delimiterX 500,
     * lineWidth 4, arrowOffset 10, arrowWidth 30, arrowHeight 20 and centerY 100 give a tip at
     * (458, 100) and a base from (488, 90) to (488, 110).
     */
    private fun updateLeftArrow() {
        // rewind clears the previous triangle before the new one is added.
        leftArrowPath.rewind()

        // Zeichenreihenfolge: Spitze, oben, unten.

        leftArrowPath.moveTo(delimiterX - lineWidth / 2 - arrowOffset - arrowWidth, centerY)
        leftArrowPath.lineTo(delimiterX - lineWidth / 2 - arrowOffset, centerY - arrowHeight / 2)
        leftArrowPath.lineTo(delimiterX - lineWidth / 2 - arrowOffset, centerY + arrowHeight / 2)
        leftArrowPath.close()


    }


    /**
     * Vertical centre of both arrows, set from gravity in onSizeChanged.
     */
    private var centerY = 0f

    /**
     * Mirror image of updateLeftArrow, with the offsets added instead of subtracted: with the same
     * numbers the tip lies at x 542 and the base at x 512.
     */
    private fun updateRightArrow() {
        rightArrowPath.rewind()

        // Zeichenreihenfolge: Spitze, oben, unten.

        rightArrowPath.moveTo(delimiterX + lineWidth / 2 + arrowOffset + arrowWidth, centerY)
        rightArrowPath.lineTo(delimiterX + lineWidth / 2 + arrowOffset, centerY - arrowHeight / 2)
        rightArrowPath.lineTo(delimiterX + lineWidth / 2 + arrowOffset, centerY + arrowHeight / 2)
        rightArrowPath.close()


    }

    @get:Keep
    @set:Keep
    var delimiterRatio: Float
        get() = if (contentWidth == 0) -1f else delimiterX / contentWidth
        set(position) {
            this.delimiterX = position * contentWidth.toFloat()

            updateLeftArrow()
            updateRightArrow()

            invalidate()
        }

    /**
     * Paint order: the whole left drawable, the line, the left arrow and text, then the right
     * drawable clipped to the area right of the line, then the right arrow and text. The clip is
     * never restored, but the right arrow and the right text both lie inside it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The right drawable later paints over the right part of this one; a delimiterX beyond the
        // width is pulled back to contentWidth here.
        if (delimiterX > 0) {
            drawableLeft?.let {
                if (contentWidth - delimiterX < 0) {
                    delimiterX = contentWidth.toFloat()
                }
                it.draw(canvas)
            }
        }

        paint.color = lineColor
        paint.strokeWidth = lineWidth
        paint.style = Paint.Style.STROKE
        canvas.drawLine(
            delimiterX, 0f, delimiterX,
            contentHeight.toFloat(), paint
        )

        if (showArrows && !dragging) {
            paint.color = arrowColor
            paint.style = if (arrowFilled) Paint.Style.FILL else Paint.Style.STROKE
            paint.strokeWidth = arrowStrokeWidth
            paint.pathEffect = arrowPathEffect
            paint.isAntiAlias = true
            canvas.drawPath(leftArrowPath, paint)
            paint.pathEffect = null
        }

        // The left text is drawn only when it fits left of the line with padding on both sides:
        // with padding 48 and a 200 pixel text the line must lie past 296. Its baseline sits
        // padding above the bottom.
        if (padding * 2 + leftTextWidth < delimiterX && null != leftText) {
            paint.color = textColor
            paint.style = Paint.Style.FILL
            canvas.drawText(
                leftText!!,
                padding,
                contentHeight - padding,
                paint
            )
        }

        // Drawn only while some width remains right of the line; a negative delimiterX is clamped
        // to 0 first.
        if (contentWidth - delimiterX > 0) {
            val drawableRight = drawableRight
            if (null != drawableRight) {
                if (delimiterX < 0) {
                    delimiterX = 0f
                }
                // The clip starts half a line width right of the line, so the right drawable does
                // not cover the line drawn earlier.
                canvas.clipRect(
                    delimiterX + lineWidth / 2.0f,
                    0f,
                    contentWidth.toFloat(),
                    contentHeight.toFloat()
                )

                drawableRight.draw(canvas)
            }
        }

        // Drawn after the right drawable so that drawable does not cover it.
        if (showArrows && !dragging) {
            paint.color = arrowColor
            paint.style = if (arrowFilled) Paint.Style.FILL else Paint.Style.STROKE
            paint.strokeWidth = arrowStrokeWidth
            paint.pathEffect = arrowPathEffect
            paint.isAntiAlias = true
            canvas.drawPath(rightArrowPath, paint)
            paint.pathEffect = null
        }

        // Same fit rule as for the left text, measured against the width right of the line; the
        // text is right-aligned, padding away from the right edge.
        if (padding * 2 + rightTextWidth < contentWidth - delimiterX && null != rightText) {
            paint.color = textColor
            paint.style = Paint.Style.FILL
            canvas.drawText(
                rightText!!,
                contentWidth - padding - rightTextWidth,
                contentHeight - padding,
                paint
            )
        }
    }

    /**
     * Picks which side to derive from the preferred aspect ratio, then caps it where the spec
     * allows. Example: AT_MOST 1000 by AT_MOST 500 with a drawable ratio of 1.5 gives an available
     * ratio of 2.0, so FitHeight(true) and a width of 750, measuring 750 by 500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Width over height of the space offered.
        val availableAspect = widthSize / heightSize.toFloat()
        val leftAspect = drawableLeft?.let {
            it.intrinsicWidth.toFloat() / it.intrinsicHeight
        }
        val rightAspect = drawableRight?.let {
            it.intrinsicWidth.toFloat() / it.intrinsicHeight
        }

        // With both drawables, the ratio closer to the available one wins: available 1.6, left 1.5
        // and right 1.0 pick 1.5. With no drawable the view keeps the available ratio.
        val preferredAspectRatio: Float = when {
            leftAspect == null && rightAspect == null -> availableAspect
            leftAspect == null -> rightAspect!!
            rightAspect == null -> leftAspect
            else -> {
                if (abs(availableAspect - leftAspect) < abs(availableAspect - rightAspect))
                    leftAspect
                else rightAspect!!
            }
        }

        // Legt fest, welche Seite aus dem Seitenverhältnis berechnet wird
        // und ob sie durch die verfügbare Größe begrenzt bleibt.
        val fitSpec: FitSpec = when (widthMode) {
            MeasureSpec.AT_MOST -> when (heightMode) {
                MeasureSpec.AT_MOST -> selectMeasureSpec(availableAspect, preferredAspectRatio, true, true)
                MeasureSpec.EXACTLY -> FitHeight(true)
                else -> selectMeasureSpec(availableAspect, preferredAspectRatio, true, false)
            }

            MeasureSpec.EXACTLY -> when (heightMode) {
                MeasureSpec.AT_MOST -> FitWidth(true)
                // Both sizes are exact, and BusinessServices leaves them unchanged below.
                MeasureSpec.EXACTLY -> BusinessServices
                else -> FitWidth(false)
            }

            else -> when (heightMode) {
                MeasureSpec.AT_MOST -> selectMeasureSpec(availableAspect, preferredAspectRatio, false, true)
                MeasureSpec.EXACTLY -> FitHeight(false)
                else -> selectMeasureSpec(availableAspect, preferredAspectRatio, false, false)
            }
        }

        when (fitSpec) {
            is FitHeight -> {
                // The offered width stays an upper bound only when FitHeight was built with true.
                val maxInnerWidth = if (fitSpec.constrainWidth) {
                    widthSize
                } else null

                // Width comes from height, is raised to suggestedMinimumWidth, then capped; the
                // cap comes last, so it wins over the minimum.
                widthSize = (heightSize * preferredAspectRatio).roundToInt()
                widthSize = max(widthSize, suggestedMinimumWidth)
                if (null != maxInnerWidth && widthSize > maxInnerWidth) {
                    widthSize = maxInnerWidth
                }
            }

            is FitWidth -> {
                val maxInnerHeight = if (fitSpec.constrainHeight) {
                    heightSize
                } else null

                // Height comes from width by the same steps: ratio, minimum, then cap.
                heightSize = (widthSize / preferredAspectRatio).roundToInt()
                heightSize = max(heightSize, suggestedMinimumHeight)
                if (null != maxInnerHeight && heightSize > maxInnerHeight) {
                    heightSize = maxInnerHeight
                }
            }

            BusinessServices -> {}
        }

        setMeasuredDimension(widthSize, heightSize)

        // Stored for onSizeChanged, onDraw and the setters.
        contentWidth = widthSize
        contentHeight = heightSize
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Every size change puts the line back in the middle and drops any dragged position.
        delimiterX = contentWidth / 2.0f

        // Both drawables span the full view; only the clip in onDraw separates them.
        if (null != drawableLeft) {
            drawableLeft!!.setBounds(0, 0, w, h)
        }

        if (null != drawableRight) {
            drawableRight!!.setBounds(0, 0, w, h)
        }

        // The text size is set before getTextBounds so the widths match what onDraw draws.
        paint.textSize = textSize

        if (null != rightText) {
            paint.getTextBounds(rightText!!, 0, rightText!!.length, textBounds)
            rightTextWidth = textBounds.width().toFloat()
        }

        if (null != leftText) {
            paint.getTextBounds(leftText!!, 0, leftText!!.length, textBounds)
            leftTextWidth = textBounds.width().toFloat()
        }

        // TOP puts the centre half an arrow height plus topPadding below the top. BOTTOM puts it
        // half an arrow height plus verticalOffset above the bottom. Otherwise it is the middle
        // minus verticalOffset plus topPadding, where contentHeight / 2 is integer division, so a
        // height of 101 gives 50.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> centerY = arrowHeight / 2 + topPadding
            Gravity.BOTTOM -> centerY = contentHeight - verticalOffset - arrowHeight / 2
            else -> centerY = contentHeight / 2 - verticalOffset + topPadding
        }

        updateLeftArrow()
        updateRightArrow()
    }

    /**
     * Each handled event moves the line to the touch x and redraws; only a springy ACTION_DOWN
     * away from the line returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val position = event.x

        // When arrows are shown, the paths are rebuilt from the current delimiterX and centerY.
        if (showArrows) {
            updateLeftArrow()
            updateRightArrow()
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                dragging = true

                delimiterX = position

                invalidate()

                return true
            }

            MotionEvent.ACTION_DOWN -> {
                if (touchMode == TOUCH_MODE_SPRINGY) {
                    // Springy mode ignores a press more than 20 pixels from the line; returning
                    // false on ACTION_DOWN means the view gets no further events of that gesture.
                    if (position > delimiterX + 20 || position < delimiterX - 20) {
                        return false
                    }
                    // Keeps a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                dragging = true
                delimiterX = position
                invalidate()
                return true
            }


            // After dragging is cleared, control falls through to the common code below, which
            // moves the line to the release point and redraws with the arrows visible again.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragging = false
                if (touchMode == TOUCH_MODE_SPRINGY) {
                    // Eltern dürfen Touch-Events wieder abfangen
                    parent.requestDisallowInterceptTouchEvent(false)

                }
            }

            else -> {
                // Die Linie folgt dem Touch
                delimiterX = position

                invalidate()
                return true
            }
        }
        // Reached only from ACTION_UP and ACTION_CANCEL.
        delimiterX = position

        // Jedenfalls zeichnen!
        invalidate()
        return true

    }

    /**
     * Bounds are set now if the view is already sized, otherwise onSizeChanged sets them;
     * requestLayout follows because the drawable's aspect ratio feeds onMeasure.
     */
    fun setDrawableLeft(drawableLeft: Drawable) {
        this.drawableLeft = drawableLeft

        if (contentWidth > 0 && contentHeight > 0) {
            drawableLeft.setBounds(0, 0, contentWidth, contentHeight)
        }

        requestLayout()
    }

    fun setDrawableRight(drawableRight: Drawable) {
        this.drawableRight = drawableRight

        if (contentWidth > 0 && contentHeight > 0) {
            drawableRight.setBounds(0, 0, contentWidth, contentHeight)
        }

        requestLayout()
    }

    /**
     * Only redraws; leftTextWidth is measured in onSizeChanged.
     */
    fun setLeftText(text: String?) {
        this.leftText = text
        invalidate()
    }

    fun setRightText(text: String?) {
        this.rightText = text
        invalidate()
    }

    companion object {
        /**
         * Internal touchMode values; init maps the attribute onto them.
         */
        private const val TOUCH_MODE_LEFT_RIGHT = 1
        private const val TOUCH_MODE_SPRINGY = 2

        /**
         * Callers pass the available width-to-height ratio as availableWidth. If the space is
         * wider than preferred, height is kept and width derived; otherwise width is kept and
         * height derived. The flag of the derived side says whether the offered size still caps
         * it.
         */
        fun selectMeasureSpec(
            availableWidth: Float,
            preferredAspectRatio: Float,
            widthLimited: Boolean,
            heightLimited: Boolean
        ): FitSpec =
            if (availableWidth > preferredAspectRatio) {
                FitHeight(widthLimited)
            } else {
                FitWidth(heightLimited)
            }
    }
}
