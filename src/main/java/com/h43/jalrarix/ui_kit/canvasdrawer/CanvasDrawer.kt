/*
 * Shows a picture and lets the user draw shapes or place text on it with one finger. Touch events
 * are mapped onto the picture: ACTION_DOWN creates a shape for the current mode and tool, later
 * moves add points to it, and lifting the finger finishes it. Shapes are kept in one list.
 * historyPointer decides how many of them are drawn, so undo just lowers it, and the next new
 * shape drops the undone tail. Mode, tool, colour, shapes and pointer go into an AnnotationState
 * when the view saves its state and are read back on restore.
 */
package com.h43.jalrarix.ui_kit.canvasdrawer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import annotation.Annotation2
import annotation.AnnotationState
import annotation.EditMode
import annotation.FreehandShape
import annotation.PictureSurfaceView
import annotation.ShapePath
import annotation.ShapeTool
import annotation.TextShape
import annotation.UndoAvailabilityListener

/**
 * Display area that allows a user to make an hand-drawn annotation (similar to paint) over a
 * displayed picture.
 */
class CanvasDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : PictureSurfaceView(context, attrs, 0, 0) {

    /**
     * Told after every pointer change whether at least one shape is still shown.
     */
    var onUndoAvailabilityChangeListener: UndoAvailabilityListener? = null

    var mode = EditMode.DRAW

    var drawer = ShapeTool.PEN

    var color = Color.BLACK

    /**
     * Pixels at the base zoom. Each new shape scales this and textSize by drawingSurfaceScale /
     * zoomScale.
     */
    val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
    val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, context.resources.displayMetrics)

    /**
     * Entries at or after historyPointer are undone. They are kept but not drawn until the next
     * new shape removes them.
     */
    private val shapes = arrayListOf<Annotation2>()

    /** Number of [shapes] currently shown, also the pointer of the undo stack
     *
     * @see setHistoryPointer
     * @see currentDrawable
     */
    private var historyPointer = shapes.size

    /**
     * Used by the next TEXT tap on the picture, then cleared even when it was blank.
     */
    var nextText = ""

    /**
     * The last unfinished shape, to which move and up events are sent.
     */
    private val currentDrawable: Annotation2?
        get() = shapes.lastOrNull { !it.isFinished }

    /**
     * No range check is done here. Callers keep the index between 0 and shapes.size, which
     * drawShapes relies on.
     */
    private fun setHistoryPointer(index: Int) {
        historyPointer = index

        // Tells the picture screen whether anything is left to undo
        onUndoAvailabilityChangeListener?.onUndoAvailabilityChanged(index > 0)
    }

    // region picture
    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        // The matrix applies to both the picture and the shapes, so they zoom and pan together.
        // The finally block restores the canvas even if drawing throws.
        canvas.concat(canvasMatrix)
        try {
            super.onDraw(canvas)
            drawShapes(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    fun drawShapes(canvas: Canvas) {
        val bounds = drawingSurface
        val save = canvas.save()
        // Clipping hides any part of a stroke that runs off the picture.
        canvas.clipRect(bounds)
        try {
            for (step in 0 until historyPointer) {
                shapes[step].draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    // endregion

    // region state restore
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()?.let {
            AnnotationState(it).also { state ->
                state.mode = mode
                state.tool = drawer
                state.color = color
                state.shapes = shapes
                state.index = historyPointer
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is AnnotationState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        state.mode?.let { mode = it }
        state.tool?.let { drawer = it }
        state.color?.let { color = it }
        // The saved shapes are added after any shapes already in the list. The pointer is then set
        // through setHistoryPointer, so the listener hears about the restored state.
        state.shapes?.let { shapes.addAll(it) }
        state.index?.let { setHistoryPointer(it) }
    }

    // endregion

    // region User Input
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The parent gets the event first. Drawing only happens when it did not consume the event
        // and a single pointer with id 0 is down.
        var consuming = super.onTouchEvent(event)
        val pointerId = event.actionIndex

        if (!consuming && event.pointerCount == 1 && event.getPointerId(pointerId) == 0) {
            consuming = true

            val point = PointF(event.x, event.y)
            // The point is changed in place, so later hit tests and shapes use picture
            // coordinates.
            mapToCanvas(point)

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val x = point.x
                    val y = point.y

                    if (drawingSurface.contains(x, y)) {
                        // Example: a surface scale of 2 at zoom 4 gives 0.5, so an 8-pixel stroke
                        // is stored 4 units wide and looks the same on screen at any zoom.
                        val scale = drawingSurfaceScale / zoomScale
                        val state = when (mode) {
                            EditMode.DRAW -> {
                                val strokeWidth = strokeWidth * scale

                                when (drawer) {
                                    ShapeTool.PEN -> {
                                        FreehandShape(x, y, strokeWidth, color)
                                    }
                                    ShapeTool.LINE -> {
                                        ShapePath(x, y, strokeWidth, color, 3)
                                    }
                                    ShapeTool.RECTANGLE -> {
                                        ShapePath(x, y, strokeWidth, color, 4)
                                    }
                                    ShapeTool.CIRCLE -> {
                                        ShapePath(x, y, strokeWidth, color, 1)
                                    }
                                    ShapeTool.ELLIPSE -> {
                                        ShapePath(x, y, strokeWidth, color, 2)
                                    }
                                    ShapeTool.ARROW -> {
                                        // Unlike the others, this uses the ShapePath constructor
                                        // that takes the colour before the width, plus a paint
                                        // style.
                                        ShapePath(x, y, color, strokeWidth, Paint.Style.FILL_AND_STROKE)
                                    }
                                }
                            }
                            EditMode.TEXT -> {
                                val textSize = textSize * scale
                                // Blank text creates no shape, so the tap adds nothing to the
                                // history.
                                val text = nextText.takeUnless { it.isBlank() }
                                val annotation = if (text != null) {
                                    TextShape(point.x, point.y, drawingSurface.width().toInt(), text, color, textSize)
                                } else null
                                nextText = ""
                                annotation
                            }
                            else -> null
                        }

                        if (state != null) {
                            log.v { "ACTION_DOWN → ${shapes.size}" }

                            // Example: with 5 shapes and the pointer at 3, the loop removes the
                            // last 2, and adding the new shape leaves 4 shapes with the pointer at
                            // 4.
                            if (historyPointer < shapes.size) {
                                for (step in historyPointer until shapes.size) {
                                    shapes.removeLastOrNull()
                                }
                            }
                            shapes.add(state)
                            setHistoryPointer(shapes.size)

                            invalidate()
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Redraws even when no shape is in progress.
                    currentDrawable?.addPoint(point.x, point.y)
                    invalidate()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    // Finishing does not redraw. The shape was already drawn by the last move.
                    currentDrawable?.finish()
                }
            }
        } else {
            // This runs when the parent consumed the event or more than one finger is down, for
            // example when a second finger starts a pinch. Any stroke in progress is discarded and
            // the pointer follows the shorter list.
            if (shapes.removeAll { !it.isFinished }) {
                setHistoryPointer(shapes.size)
                invalidate()
            }
            currentDrawable?.finish()
        }
        // Returns true for every single-finger event handled above, even a touch outside the
        // picture that created nothing.
        return consuming
    }

    fun undo() {
        log.debug("undo ${shapes.size}")
        // Only the pointer moves. The undone shape stays in the list until a new shape discards
        // it.
        if (historyPointer > 0) {
            val toAdd = -1
            setHistoryPointer(historyPointer + toAdd)
            invalidate()
        }
    }

    /** Shows [picture] turned by [orientation] degrees, without any of the drawings made so far. */
    fun resetWithPicture(picture: Bitmap?, orientation: Int) {
        // Example: 90 or -90 makes a rotated copy, while 0 or 720 reuse the bitmap as it is. A
        // null picture stays null.
        val turned = if (picture != null && orientation % 360 != 0) {
            Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, Matrix().apply { postRotate(orientation.toFloat()) }, true)
        } else picture
        // Clearing the history also tells the listener that nothing is left to undo.
        shapes.clear()
        setHistoryPointer(0)
        setPicture(turned)
    }

    /** The colour of the next shapes; those already drawn keep theirs. */
    fun changeDrawingColor(color: Int) {
        this.color = color
    }
    // endregion
}
