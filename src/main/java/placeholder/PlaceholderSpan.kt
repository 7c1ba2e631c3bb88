package placeholder

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Span that reserves a line's height but draws nothing; ascent and width throw until getSize has
 * run.
 */
internal class PlaceholderSpan : ReplacementSpan() {
    /**
     * The font metrics of the paint passed to [getSize].
     * This will be correctly set *after* [getSize] method is invoked.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    /** Ascent of this span. This will be correctly set *after* [getSize] method is invoked. */
    var ascent = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set

    /** Width of this span. This will be correctly set *after* [getSize] method is invoked. */
    var width = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set

    /** Indicates if this [PlaceholderSpan] has been laid out. */
    private var laidOut = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // no-op
    }


    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Set first so the ascent and width getters stop throwing IllegalStateException once
        // getSize is called.
        laidOut = true

        // Fill the given metrics from the paint's font metrics so the line keeps a valid height.
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Throws IllegalArgumentException when descent is not below ascent, e.g. ascent -20 and
        // descent -20.
        require(fontMetrics.descent > fontMetrics.ascent) {
            ("Invalid fontMetrics: line height can not be negative.")
        }
        // Always 0, so the span takes no horizontal space.
        width = ceil(0f).toInt()

        ascent = ceil(0f).toInt()

        // When fm is null, only the width is reported and no metrics are written.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // Make sure the line is at least as tall as this span's ascent.
            if (fm.ascent > -ascent) {
                // With ascent 0, this runs only if the font ascent is above 0; a usual ascent such
                // as -20 stays.
                fm.ascent = -ascent
            }
            // Widens top and bottom to cover ascent and descent, e.g. top -18 and ascent -20 give
            // top -20.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        return width
    }
}
