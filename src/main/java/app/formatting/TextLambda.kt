/*
 * Provides shared function objects, selected by caseIndex, that set excluded annotations on
 * renderer options, return fixed truncation text, or pass an item value through unchanged.
 */
package app.formatting

import app.text.TruncationMode
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ItemValue

class TextLambda(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                (arg as RendererOptions).setExcludedAnnotations(AnnotationFilter.DEFAULT)
                return Unit
            }
            1 -> {
                (arg as RendererOptions).setExcludedAnnotations(AnnotationFilter.EXTENDED)
                return Unit
            }
            2 -> {
                (arg as TruncationMode)
                return ""
            }
            3 -> {
                return arg as ItemValue
            }
            4 -> {
                (arg as TruncationMode)
                return "..."
            }
        }
        // Index 5 and any unknown index end here, behaving the same as index 3.
        return arg as ItemValue
    }

    companion object {
        val APPLY_DEFAULT_FILTER = TextLambda(0)
        val APPLY_EXTENDED_FILTER = TextLambda(1)
        val EMPTY_TEXT = TextLambda(2)
        val ITEM_AS_IS = TextLambda(3)
        val ELLIPSIS_TEXT = TextLambda(4)
        /**
         * This constant shares the fall-through path, so it acts identically to ITEM_AS_IS.
         */
        val ITEM_UNCHANGED = TextLambda(5)
    }
}
