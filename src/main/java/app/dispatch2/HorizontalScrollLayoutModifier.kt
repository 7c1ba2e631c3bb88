/*
 * Measures content that may be wider than its container. When the content's maximum intrinsic
 * width fits, the content is measured with the given constraints; otherwise it is measured with an
 * unbounded width and the reported width is clipped to the container. The placement block receives
 * the context, this modifier, the placeable and the clipped width. equals and hashCode compare all
 * four fields.
 */
package app.dispatch2

import app.collections.EmptyMapping
import kotlin.jvm.functions.Function0 as Action
import app.input.TextTransform
import app.layout.MeasureContext
import app.layout.MeasureInput
import app.layout.MeasureModifier
import app.layout.MeasureOutcome
import app.unit.SizeLimits

class HorizontalScrollLayoutModifier(
    @JvmField val scrollerPosition: FetchContinuation,
    @JvmField val cursorOffset: Int,
    @JvmField val transformedText: TextTransform,
    @JvmField val textLayoutResultProvider: Action
) : MeasureModifier {
    override fun measure(context: MeasureContext, measurable: MeasureInput, constraints: Long): MeasureOutcome {
        val placeable = measurable.measure(
            if (measurable.maxIntrinsicWidth(SizeLimits.maxHeight(constraints)) < SizeLimits.maxWidth(constraints)) {
                constraints
            } else {
                SizeLimits.copy(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
            }
        )
        // Example: a 200-pixel maximum and 500-pixel content give a placeable 500 wide but a
        // layout 200 wide.
        val width = Math.min(placeable.width, SizeLimits.maxWidth(constraints))
        val height = placeable.height
        return context.layout(width, height, EmptyMapping.INSTANCE, ListOwner(context, this, placeable, width, 0))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) {
            return false
        }
        val that = other as HorizontalScrollLayoutModifier
        if (scrollerPosition != that.scrollerPosition) return false
        if (cursorOffset != that.cursorOffset) return false
        if (transformedText != that.transformedText) return false
        if (textLayoutResultProvider != that.textLayoutResultProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var i = scrollerPosition.hashCode() * 31
        i = (cursorOffset.hashCode() + i) * 31
        i = (transformedText.hashCode() + i) * 31
        return i + textLayoutResultProvider.hashCode()
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
