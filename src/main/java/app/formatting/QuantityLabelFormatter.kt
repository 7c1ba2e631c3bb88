/*
 * Turns counted items or item values into display text through the given formatter. Index 0
 * handles counted items, and every other index formats a plain item value.
 */
package app.formatting

import app.labels.CountLabels
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as CountedItem
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ItemValue

class QuantityLabelFormatter(
    private val formatter: RenderingContext,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val countedItem = arg as CountedItem
                // The all-items case gives "*" without formatting. Otherwise a count of 1 shows
                // the bare text, while n = 3 gives the CountLabels label for 3, a space, then the
                // formatted item.
                return if (countedItem.areAll()) {
                    "*"
                } else {
                    val item = countedItem.item()
                    val formatted = formatter.format(item)
                    if (countedItem.n() == 1) {
                        formatted
                    } else {
                        CountLabels.label(countedItem.n()) + " " + formatted
                    }
                }
            }
        }
        // The cast throws if any index other than 0 receives something that is not an item value.
        return formatter.format(arg as ItemValue)
    }
}
