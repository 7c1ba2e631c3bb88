/*
 * Adds the outline of a text range to a target PathDrawable. The constructor fixes the target and
 * both range ends. invoke takes the paragraph context, converts both ends with charOffset and
 * checks them against the layout's text. It then fills a new Path from the selector, shifts it by
 * the selection's top offset and the context's horizontalOffset (applied as a vertical move), and
 * draws the result onto the target.
 */
package app.picture.draw

import android.graphics.Path
import app.format.StatementBindingHelper
import app.graphics.PathDrawable
import androidx.compose.ui.text.ParagraphInfo as TextMeasureContext
import androidx.compose.ui.geometry.Offset

// Kind 2 of BundleOrPathLambda: adds the selection path of a text range to the PathDrawable held
// in [payload]. This is the text library's range-path code merged into the picture lambda.
public class TextRangePathLambda : (Any?) -> Unit {
    /**
     * The only constructor sets kind to 2, so invoke always runs its else branch.
     */
    val kind: Int
    val payload: Any?
    val firstValue: Int
    val secondValue: Int

    public constructor(path: PathDrawable, firstValue: Int, secondValue: Int) {
        kind = 2
        payload = path
        this.firstValue = firstValue
        this.secondValue = secondValue
    }

    override fun invoke(value: Any?) {
        when (kind) {
            else -> {
                val context = value as TextMeasureContext
                val layout = context.layout
                val start = context.charOffset(firstValue)
                val end = context.charOffset(secondValue)
                val text = layout.text
                // Requires 0 ≤ start ≤ end ≤ text length. With start 4 and end 3 it throws, while
                // start 3 and end 3 passes as an empty range.
                if (start < 0 || start > end || end > text.length) {
                    val message = StatementBindingHelper.rangeMessage(
                        "start(",
                        ") or end(",
                        ") is out of range [0..",
                        start,
                        end
                    ).append(text.length).append("], or start > end!").toString()
                    throw IllegalArgumentException(message.toString())
                }
                val path = Path()
                val selection = layout.selection
                selection.selector.getSelectionPath(start, end, path)
                val topOffset = selection.topOffset
                // A zero offset or an empty path leaves the path as it is.
                if (topOffset != 0 && !path.isEmpty) {
                    path.offset(0f, topOffset.toFloat())
                }
                val pathDrawable = PathDrawable(path)
                pathDrawable.translate(Offset(0f, context.horizontalOffset))
                (payload as PathDrawable).draw(pathDrawable, 0L)
                return
            }
        }
    }
}
