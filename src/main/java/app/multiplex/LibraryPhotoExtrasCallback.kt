package app.multiplex

import kotlin.jvm.internal.Lambda
import lambda.filter.StyleRules
import lambda.filter.TableInfoBuilder

/**
 * The kinds of PhotoExtrasCallback that are library internals merged in by R8 (kotlin-reflect's
 * predefined signature enhancements, filling a TableInfoBuilder), moved out of it unchanged.
 */
class LibraryPhotoExtrasCallback(
    val firstValue: String,
    val secondValue: String,
    val caseIndex: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (caseIndex) {
            1 -> {
                val builder = o as TableInfoBuilder
                builder.addEntry(firstValue, StyleRules.BASE)
                builder.addEntry(secondValue, StyleRules.BASE, StyleRules.BASE, StyleRules.ACCENT, StyleRules.ACCENT)
                builder.setCurrent(firstValue, StyleRules.ACCENT)
                return Unit
            }
            2 -> {
                val builder = o as TableInfoBuilder
                builder.addEntry(firstValue, StyleRules.BASE)
                builder.addEntry(secondValue, StyleRules.BASE, StyleRules.BASE, StyleRules.BASE)
                builder.setCurrent(firstValue, StyleRules.BASE)
                return Unit
            }
            3 -> {
                val builder = o as TableInfoBuilder
                builder.addEntry(firstValue, StyleRules.BASE)
                builder.addEntry(secondValue, StyleRules.BASE, StyleRules.BASE, StyleRules.MUTED, StyleRules.ACCENT)
                builder.setCurrent(firstValue, StyleRules.ACCENT)
                return Unit
            }
            4 -> {
                val builder = o as TableInfoBuilder
                builder.addEntry(firstValue, StyleRules.BASE)
                // Only this case adds firstValue twice, BASE then MUTED, before the second row.
                builder.addEntry(firstValue, StyleRules.MUTED)
                builder.addEntry(secondValue, StyleRules.BASE, StyleRules.MUTED, StyleRules.MUTED, StyleRules.ACCENT)
                builder.setCurrent(firstValue, StyleRules.ACCENT)
                return Unit
            }
            5 -> {
                val builder = o as TableInfoBuilder
                builder.addEntry(firstValue, StyleRules.MUTED)
                // Cases 5 and above add a single row and set secondValue, not firstValue, as
                // current.
                builder.setCurrent(secondValue, StyleRules.BASE, StyleRules.MUTED)
                return Unit
            }
            else -> {
                val builder = o as TableInfoBuilder
                builder.addEntry(firstValue, StyleRules.ACCENT)
                builder.setCurrent(secondValue, StyleRules.BASE, StyleRules.MUTED)
                return Unit
            }
        }
    }
}
